/*
 * Transaction status callbacks that receive a result or error message String, both declared to
 * throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface WalletTransactionStatusCheckRequestMvp extends MvpView {

    void onTransactionStatusResult(String message) throws JSONException;

    void onTransactionStatusError(String errorMessage) throws JSONException;

}
