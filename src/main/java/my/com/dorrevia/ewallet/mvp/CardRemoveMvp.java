/*
 * View callbacks for removing a card: a result string or an error message, both able to throw
 * JSONException. A toast-only error callback declares no checked exception.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface CardRemoveMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardRemoveSuccess(String cardCheckResult) throws JSONException;

    /**
     * 返回失败
     */
    void onCardRemoveError(String errorMessage) throws JSONException;

    /**
     * 接口请求错误，弹toast不跳页
     */
    void onCardRemoveToastError(String errorMessage);

}
