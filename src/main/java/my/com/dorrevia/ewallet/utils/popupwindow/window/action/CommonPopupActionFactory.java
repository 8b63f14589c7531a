/*
 * Chooses the button action for a popup type. Native and URI each get a new action object on every
 * call. Any other value, including null, gets one shared static action whose methods do nothing.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window.action;

import android.app.Activity;

import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;

/**
 * 通用弹窗button动作
 * when user click button  will call
 */

public class CommonPopupActionFactory {


    private static ICommonPopupAction emptyAction = new ICommonPopupAction() {
        @Override
        public void execute(Activity activity, PopupInfo popupInfo) {

        }

        @Override
        public void onDismiss(Activity activity, PopupInfo popupInfo) {

        }
    };

    public static ICommonPopupAction createAction(CommonPopTypeEnum commonPopupAction) {
        if (commonPopupAction == CommonPopTypeEnum.Native) {
            return new ActionNativeImpl();
        } else if (commonPopupAction == CommonPopTypeEnum.URI) {
            return new ActionURiImpl();
        } else {
            return emptyAction;
        }
    }


    /**
     * Only these two values map to real actions in createAction.
     */
    public enum CommonPopTypeEnum {
        Native,
        URI,
    }

}
