/*
 * Contract for a popup that is shown over an activity from a PopupInfo and later dismissed.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window;

import android.app.Activity;

import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;

/**
 * 弹窗接口
 */

public interface IPopupWindow {
    /**
     * 显示弹窗
     */
    void show(Activity activity, PopupInfo popupInfo);
    void dismiss();
}
