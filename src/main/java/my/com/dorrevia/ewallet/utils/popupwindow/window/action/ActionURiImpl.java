/*
 * Button action that opens a popup's action string. Addresses starting with "http" go to the web
 * view container. Anything else is sent as a deeplink through the URI dispatcher, with
 * login_ignore=true added unless the string already mentions it. The seed id is logged first when
 * a context exists.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window.action;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.sellania.android.product.microapp.URIDispatcher;

import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;

/**
 * open deeplink or web url
 */

public class ActionURiImpl implements ICommonPopupAction {
    @Override
    public void execute(Activity activity, PopupInfo popupInfo) {
        PopupInfo.PopupContext context = popupInfo.context;
        if (context != null) {
            MonitorWrapper.behaviour(context.showSeedId, null);
        }
        // The action must be non-null, since startsWith on null throws NullPointerException.
        String uri = popupInfo.action;
        LogUtils.info("action is ->" + uri);
        if (uri.startsWith("https") || uri.startsWith("http")) {
            WebViewMicroApp.Companion.splicingContainerParameters(activity, uri);
        } else {
            LogUtils.info("start deeplink");
            // Appends with "?", or with "&" when the deeplink already has a query string,
            // e.g. "a?x=1" becomes "a?x=1&login_ignore=true".
            if (!uri.contains("login_ignore")) {
                uri += (uri.contains("?") ? "&" : "?") + "login_ignore=true";
            }
            LogUtils.info("start final deeplink = " + uri);
            // The dispatcher receives the final deeplink, including the added marker parameter.
            URIDispatcher.getInstance().dispatch(activity, uri);
        }
    }

    @Override
    public void onDismiss(Activity activity, PopupInfo popupInfo) {

    }
}
