/*
 * View callbacks for a card balance query. Success passes back an int position with the
 * CardBalance, and both callbacks may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.CardBalance;

import org.json.JSONException;

public interface CardBalanceMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardBalanceSuccess(CardBalance cardResult, int position) throws JSONException;

    /**
     * 返回失败
     */
    void onCardBalanceError(String errorMessage) throws JSONException;

}
