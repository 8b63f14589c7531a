/*
 * History query callbacks, each given a result or failure message String and declared to throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface QueryHistoryMvp extends MvpView {

    void onHistoryResult(String message) throws JSONException;

    void onHistoryFailed(String message) throws JSONException;
}
