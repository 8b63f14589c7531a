/*
 * View callbacks for editing an auto-reload: error and success get the raw response and may throw
 * JSONException, and againEditAutoReload receives a URL and a JSON string.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface EditAutoReloadMvpView extends MvpView {
    void againEditAutoReload(String url, String json);

    void onEditAutoReloadError(String response) throws JSONException;

    void onEditAutoReloadSuccess(String response) throws JSONException;
}
