/*
 * View callbacks for creating an auto-reload: error and success get the raw response and may throw
 * JSONException, and againCreateAutoReload receives a URL and a JSON string.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface CreateAutoReloadMvpView extends MvpView {
    void againCreateAutoReload(String url, String json);

    void onCreateAutoReloadError(String response) throws JSONException;

    void onCreateAutoReloadSuccess(String response) throws JSONException;
}
