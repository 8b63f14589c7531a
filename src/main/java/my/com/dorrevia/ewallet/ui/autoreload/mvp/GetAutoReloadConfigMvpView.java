/*
 * View callbacks for fetching the auto-reload configuration, each given the raw response string
 * and allowed to throw JSONException.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface GetAutoReloadConfigMvpView extends MvpView {
    void onGetAutoReloadConfigError(String response) throws JSONException;

    void onGetAutoReloadConfigSuccess(String response) throws JSONException;
}
