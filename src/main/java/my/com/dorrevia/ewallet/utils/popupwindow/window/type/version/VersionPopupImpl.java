/*
 * Single shared popup that shows a two-button dialog from the popup context's title, message and
 * button texts, and wires the buttons to a native or URI action. The showCloseBtn flag decides
 * what the buttons do. When it is true, either button closes the dialog. When it is false, the
 * first button shuts the app down and the second runs the action while the dialog stays open. The
 * dialog field blocks a second show while one is showing and is cleared by dismiss.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window.type.version;

import android.app.Activity;

import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;
import my.com.dorrevia.ewallet.utils.popupwindow.window.IPopupWindow;
import my.com.dorrevia.ewallet.utils.popupwindow.window.action.CommonPopupActionFactory;
import my.com.dorrevia.ewallet.utils.popupwindow.window.action.ICommonPopupAction;

/**
 * 弹框实现类
 */

public class VersionPopupImpl implements IPopupWindow {

    private TNGDialog dialog;

    private VersionPopupImpl() {

    }

    private static class VersionInstanceHolder {
        private static VersionPopupImpl instance = new VersionPopupImpl();
    }

    public static VersionPopupImpl getInstance() {
        return VersionInstanceHolder.instance;
    }

    @Override
    public void show(final Activity activity, final PopupInfo popupInfo) {
        LogUtils.debug("start show common popup");

        if (dialog != null && dialog.isShowing()) {
            return;
        }
        PopupInfo.PopupContext context = popupInfo.context;

        LogUtils.debug("context is null, show common popup fail");
        // A missing context means there are no texts to show, so no dialog is created.
        if (context == null) {
            return;
        }
        // An action starting with "native" selects the activity-launch action; everything else,
        // such as a web address or a deeplink, selects the URI action.
        final CommonPopupActionFactory.CommonPopTypeEnum actionEnum = popupInfo.action.startsWith("native")
                ? CommonPopupActionFactory.CommonPopTypeEnum.Native : CommonPopupActionFactory.CommonPopTypeEnum.URI;
        LogUtils.info("popupInfo.action is ->" + popupInfo.action);
        final ICommonPopupAction action = CommonPopupActionFactory.createAction(actionEnum);
        if (action == null)
            return;
        dialog = DialogHelper.createDialogWithCallbacks(
                activity,
                context.title,
                context.message,
                context.negativeText,
                context.positiveText,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        if (popupInfo.showCloseBtn) { // close button shown: just dismiss
                            action.onDismiss(activity, popupInfo);
                            // The field is reached through VersionPopupImpl.this because the
                            // callback's own dialog parameter shadows it.
                            VersionPopupImpl.this.dialog.dismiss();
                        } else {
                            // otherwise close the app
                            AppManager.getInstance().finishAllActivities();
                            // Called after finishing all activities, so this button ends the app
                            // rather than closing the dialog.
                            AppManager.killAppProcesses(activity);
                        }
                    }
                },
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        action.execute(activity, popupInfo);
                        // Without the close button the dialog stays open after the action runs, so
                        // the user cannot get past it.
                        if (popupInfo.showCloseBtn) {
                            VersionPopupImpl.this.dialog.dismiss();
                        }
                    }
                },
                popupInfo.showCloseBtn
        );
        dialog.getBuilder().cancelable(false);
        LogUtils.debug("show common popup");
    }


    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }
}
