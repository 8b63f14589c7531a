/*
 * View callbacks for renaming a card: a result string on success, a code and message on failure,
 * and a toast-only error carrying just a message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface CardEditNameMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardEditNameSuccess(String cardAddResult);

    /**
     * 返回失败
     */
    void onCardEditNameError(String errorCode, String errorMessage);

    /**
     * 接口请求错误，弹toast不跳页
     */
    void onCardEditNameToastError(String errorMessage);

}
