/*
 * View callbacks for submitting user info: the raw response on success, a message on error, and
 * both may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface SubmitUserInfoMvp extends MvpView {

    void onSubmitInfoSuccess(String response) throws JSONException;

    void onSubmitInfoError(String msg) throws JSONException;
}
