/*
 * View callbacks for OTP verification that also inherit every RiskSyncMvp callback. Success gives
 * a result string, and failure gives a code and message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface OtpVerificationMvp extends MvpView, RiskSyncMvp {

    /**
     * 返回成功
     */
    void onOtpVerificationSuccess(String result) throws JSONException;

    /**
     * 返回失败
     */
    void onOtpVerificationError(String errorCode, String errorMessage) throws JSONException;

}
