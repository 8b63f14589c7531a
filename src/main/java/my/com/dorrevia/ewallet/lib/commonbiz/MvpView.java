package my.com.dorrevia.ewallet.lib.commonbiz;

import my.com.dorrevia.ewallet.model.BaseBean;

/**
 * MvpView 基类，所有View承载主类都应实现此接口
 */
public interface MvpView {
    /**
     * 显示加载弹层
     */
    void showLoading();

    /**
     * 显示加载弹层
     *
     * @param isOverlayWebView 是否覆盖WebView
     */
    void showLoading(boolean isOverlayWebView);

    /**
     * 显示加载弹层
     *
     * @param title 标题
     */
    void showLoading(String title);

    /**
     * 关闭加载弹层
     */
    void hideLoading();

    /**
     * The presenters' name for showLoading (BaseActivity's showProgress does the same).
     */
    default void showProgress() {
        showLoading();
    }

    /**
     * The presenters' name for hideLoading.
     */
    default void hideProgress() {
        hideLoading();
    }

    /**
     * The legacy presenters' name for showLoading.
     */
    default void showLoadingView() {
        showLoading();
    }

    /**
     * The legacy presenters' name for hideLoading.
     */
    default void hideLoadingView() {
        hideLoading();
    }

    /**
     * 请求失败
     *
     * @param errorString 错误信息
     */
    void onError(String errorString);

    /**
     * 请求成功
     *
     * @param resultBean 结果
     */
    void onSuccess(BaseBean resultBean);
}
