/*
 * Callbacks a view implements for each bound-bank operation result and for list errors. All of
 * them pass a message String, and all but the removal callback may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface BoundBanksRequestMvp extends MvpView {

    void onBoundBanksLoaded(String message) throws JSONException;

    void onBoundBankRemoved(String bankName, String message);

    void onBankBindingResult(String message) throws JSONException;

    void onBankUnbindResult(String message) throws JSONException;

    void onBankStatusResult(String message) throws JSONException;

    void onBankListError(String errorMessage) throws JSONException;

    void onBankRefreshResult(String message) throws JSONException;
}
