/*
 * Button action that opens an activity inside this app, named by a popup action of the form
 * "native:<class name>", after logging the popup's seed id when a context is present.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.alipay.iap.android.common.log.MonitorWrapper;

import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;

/**
 * start activity
 */

public class ActionNativeImpl implements ICommonPopupAction {
    @Override
    public void execute(Activity activity, PopupInfo popupInfo) {
        PopupInfo.PopupContext context = popupInfo.context;
        if (context != null) {
            MonitorWrapper.behaviour(context.showSeedId, null);
        }
        final String uri = popupInfo.action;
        if (uri.startsWith("native")) {
            if (!uri.contains(":")) {
                return;
            }
            // Only exactly two parts are accepted: "native:my.Foo" splits into "native" and
            // "my.Foo", while "native:a:b" gives three parts and is ignored.
            String[] split = uri.split(":");
            if (split == null || split.length != 2) {
                return;
            }
            try {
                Intent intent = new Intent();
                // If the target activity is already on top of the task, it is reused instead of a
                // second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClassName(activity.getPackageName(), split[1]);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // target activity does not exist, ignore
            }
        }
    }

    @Override
    public void onDismiss(Activity activity, PopupInfo popupInfo) {

    }

}
