package my.com.dorrevia.common.popupwindow.window;

import android.app.Activity;

import my.com.dorrevia.common.popupwindow.data.PopupInfo;

/**
 * 触发弹窗接口
 */
public interface IPopupWindow {

    /**
     * 触发弹窗
     * @param activity 显示弹窗的Activity
     * @param model 弹窗的数据模型
     */
    void show(Activity activity, PopupInfo model);


    /**
     * Hides the popup shown by show; callers should expect it even when nothing is visible.
     */
    void dismiss();

}
