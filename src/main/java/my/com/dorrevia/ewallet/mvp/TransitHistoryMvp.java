/*
 * View callbacks for transit history: the raw response on success and a message on failure.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface TransitHistoryMvp extends MvpView {
    void onTransitHistorySuccess(String response) throws JSONException;

    void onTransitHistoryFail(String msg) throws JSONException;
}
