/*
 * Wallet reload callbacks that receive a result or error message, both declared to throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface WalletReloadRequestMvp extends MvpView {

    void onReloadRequestResult(String message) throws JSONException;

    void onReloadRequestError(String errorMessage) throws JSONException;

}
