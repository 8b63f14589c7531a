/*
 * View callbacks for the registration-complete result, passing the raw response and a message;
 * both may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface RegistrationCompleteMvp extends MvpView {

    void onRegisterCompleteSuccess(String response, String msg) throws JSONException;

    void onRegisterCompleteError(String response, String msg) throws JSONException;
}
