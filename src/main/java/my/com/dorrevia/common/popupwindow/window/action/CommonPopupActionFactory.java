/*
 * Maps a jump type to the handler for a popup's two buttons: Native and URI each get a new handler
 * per call, and any other value, null included, gets one shared handler whose methods do nothing.
 */
package my.com.dorrevia.common.popupwindow.window.action;

import android.app.Activity;

import my.com.dorrevia.common.popupwindow.data.PopupInfo;

/**
 * 弹窗按钮的操作接口工厂
 */
public class CommonPopupActionFactory {

    public enum CommonPopTypeEnum {
        Native,         //跳转Native
        URI             //跳转URI
    }

    /**
     * Returning this rather than null lets callers press buttons without a null check.
     */
    private static ICommonPopupAction noOpAction = new ICommonPopupAction() {
        @Override
        public void cancel(Activity activity, PopupInfo model) {}

        @Override
        public void positive(Activity activity, PopupInfo model) {}
    };

    /**
     * 创建一个按钮点击实现
     */
    public static ICommonPopupAction getCommonPopActionImpl(CommonPopTypeEnum commonPopTypeEnum) {
        if (commonPopTypeEnum == CommonPopTypeEnum.Native) {
            return new NativePopupAction();
        } else if (commonPopTypeEnum == CommonPopTypeEnum.URI) {
            return new UriPopupAction();
        } else {
            return noOpAction;
        }
    }

}
