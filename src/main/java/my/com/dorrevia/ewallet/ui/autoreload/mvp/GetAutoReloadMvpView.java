/*
 * View callbacks for fetching the current auto-reload, each given the raw response string and
 * allowed to throw JSONException.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface GetAutoReloadMvpView extends MvpView {
    void onGetAutoReloadError(String response) throws JSONException;

    void onGetAutoReloadSuccess(String response) throws JSONException;
}
