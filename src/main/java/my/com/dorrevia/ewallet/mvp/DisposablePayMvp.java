/*
 * Payment outcome callbacks: success passes the transaction ID and amount, and failure passes the
 * transaction ID and a status code.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface DisposablePayMvp extends MvpView {

    void onDisposablePaySuccess(String transId, String amount) throws JSONException;

    void onDisposablePayFailure(String transId, String statusCode) throws JSONException;

}
