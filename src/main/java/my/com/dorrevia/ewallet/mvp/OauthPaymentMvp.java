/*
 * OAuth payment outcome callbacks; only the error handler is declared to throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface OauthPaymentMvp extends MvpView {

    void onOauthPaymentResult(String message);

    void onOauthPaymentError(String errorMessage) throws JSONException;

}
