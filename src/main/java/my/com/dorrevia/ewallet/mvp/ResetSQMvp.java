/*
 * View callbacks for resetting security questions: success gets the raw response, and failure gets
 * the message and then the response.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface ResetSQMvp extends MvpView {
    void onResetSQSuccess(String response) throws JSONException;

    void onResetSQError(String msg, String response) throws JSONException;

}
