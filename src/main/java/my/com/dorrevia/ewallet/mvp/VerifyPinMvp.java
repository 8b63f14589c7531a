/*
 * View callbacks for PIN verification: the raw response on success and a message on error.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface VerifyPinMvp extends MvpView {
    void onVerifyPinSuccess(String response) throws JSONException;

    void onVerifyPinError(String msg) throws JSONException;
}
