/*
 * View callbacks for a transit pre-check: the raw response on success and a message on failure.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface TransitPreCheckMvp extends MvpView {
    void onTransiPreCheckSuccess(String response) throws JSONException;

    void onTransiPreCheckFail(String msg) throws JSONException;
}
