/*
 * View callbacks for a user version check; success also receives a force flag alongside the raw
 * response.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface UserVersionMvp extends MvpView {

    void onUserVersionSuccess(String response, boolean force) throws JSONException;

    void onUserVersionError(String excep) throws JSONException;

}
