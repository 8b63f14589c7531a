/*
 * View callbacks for a PIN change: a result string, or an error code and message; both may throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface ChangePinMvp extends MvpView {

    /**
     * 返回成功
     */
    void onChangePinSuccess(String result) throws JSONException;

    /**
     * 返回失败
     */
    void onChangePinError(String errorCode, String errorMessage) throws JSONException;

}
