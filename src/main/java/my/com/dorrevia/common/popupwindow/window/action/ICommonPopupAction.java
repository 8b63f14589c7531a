/*
 * Handles a popup's cancel and confirm presses, each given the hosting activity and popup model.
 */
package my.com.dorrevia.common.popupwindow.window.action;

import android.app.Activity;

import my.com.dorrevia.common.popupwindow.data.PopupInfo;

/**
 * 弹窗按钮的点击接口
 */
public interface ICommonPopupAction {

    void cancel(Activity activity, PopupInfo model);

    void positive(Activity activity, PopupInfo model);

}
