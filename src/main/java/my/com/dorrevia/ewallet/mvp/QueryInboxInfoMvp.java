/*
 * Inbox info callbacks that receive a loaded or failure message String, both declared to throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface QueryInboxInfoMvp extends MvpView {

    void onInboxInfoLoaded(String message) throws JSONException;

    void onInboxInfoFailed(String message) throws JSONException;
}
