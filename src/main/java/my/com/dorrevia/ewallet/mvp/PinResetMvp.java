/*
 * View callbacks for a PIN reset: a result string, or an error code and message; both may throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface PinResetMvp extends MvpView {

    /**
     * 返回成功
     */
    void onPinResetSuccess(String result) throws JSONException;

    /**
     * 返回失败
     */
    void onPinResetError(String errorCode,String errorMessage) throws JSONException;

}
