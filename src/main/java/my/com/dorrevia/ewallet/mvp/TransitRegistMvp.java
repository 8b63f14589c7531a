/*
 * View callbacks for transit registration: the raw response on success and a message on failure.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface TransitRegistMvp extends MvpView {
    void onTransitRegistSuccess(String response) throws JSONException;

    void onTransitRegistFail(String msg) throws JSONException;
}
