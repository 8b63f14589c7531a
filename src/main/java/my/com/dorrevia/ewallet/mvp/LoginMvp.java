/*
 * Login lifecycle callbacks for start, success, failure and cancellation; only the failure
 * callback carries a message or throws JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface LoginMvp extends MvpView {

    void onLoginSuccess();

    void onLoginStarted();

    void onLoginFailed(String message) throws JSONException;

    void onLoginCancelled();
}
