/*
 * View callbacks for the card list: the CardListBean or an error, toast-only errors, a limit
 * signal, the linked-card count as a String, protocol and consent update results, and two signals
 * with no arguments.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.CardListBean;

import org.json.JSONException;

public interface CardListMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardListSuccess(CardListBean cardResult) throws JSONException;

    /**
     * 返回失败
     */
    void onCardListError(String errorMessage) throws JSONException;

    void onCardFirst();

    void onCardUpdateProtocolSuccess();

    /**
     * 接口请求错误，弹toast不跳页
     */
    void onCardListToastError(String errorMessage);

    /**
     * 限额
     */
    void onLimit();

    /**
     * card number
     */
    void cardLinkedQuantity(String number);

    void onCardOnly3();

    /**
     * Receives the consent as a String, the same type as ProfileEdit's tngPlusConsent.
     */
    void onCardUpdateTngPlusConsentSuccess(String tngPlusConsent);
}
