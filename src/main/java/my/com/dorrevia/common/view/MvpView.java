/*
 * Callbacks a screen offers its presenter: showing and hiding a loading indicator, and reporting a
 * result either as a BaseBean or as an error message.
 */
package my.com.dorrevia.common.view;

import my.com.dorrevia.ewallet.model.BaseBean;

public interface MvpView {
    /**
     * 显示加载中... 方法
     */
    void showLoading();

    /**
     * 显示loading
     */
    void showLoading(String title);

    void showLoading(boolean showLoaing);

    /**
     * 加载完成，去掉loading
     */
    void hideLoading();

    /**
     * 请求成功
     */
    void onSuccess(BaseBean baseBean);

    /**
     * 错误信息提示
     */
    void onError(String message);

}
