/*
 * Authorization view callbacks: the pin result may throw JSONException, but the error callback is
 * declared without it.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface AuthorizationMvp extends MvpView {

    void onAuthorizationResult(String pin) throws JSONException;

    void onAuthorizationError(String errorMessage);

}
