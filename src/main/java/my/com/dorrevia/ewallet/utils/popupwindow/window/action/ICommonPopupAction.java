/*
 * Callbacks a popup button invokes: execute runs the button's action, and onDismiss runs when the
 * popup is closed instead.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window.action;

import android.app.Activity;

import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;

/**
 * 弹窗按钮点击事件
 */

public interface ICommonPopupAction {
    void execute(Activity activity, PopupInfo popupInfo);

    void onDismiss(Activity activity, PopupInfo popupInfo);
}
