/*
 * View callbacks for a payment limit request: a result string, or an error code and message; both
 * may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface PaymentLimitMvp extends MvpView {

    /**
     * 返回成功
     */
    void onPaymentLimitSuccess(String result) throws JSONException;

    /**
     * 返回失败
     */
    void onPaymentLimitError(String errorCode, String errorMessage) throws JSONException;

}
