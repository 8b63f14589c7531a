/*
 * View callbacks for switching auto-reload: error and success get the raw response and may throw
 * JSONException, and againSwitchAutoReload receives a URL and a JSON string.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface SwitchAutoReloadMvpView extends MvpView {
    void againSwitchAutoReload(String url, String json);

    void onSwitchAutoReloadError(String response) throws JSONException;

    void onSwitchAutoReloadSuccess(String response) throws JSONException;
}
