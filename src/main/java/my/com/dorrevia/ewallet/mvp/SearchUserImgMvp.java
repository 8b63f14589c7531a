/*
 * View callbacks for a user-image search, receiving the raw response on success or a message on
 * error.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface SearchUserImgMvp extends MvpView {
    void onSearchUserImgSuccess(String response) throws JSONException;

    void onSearchUserImgError(String msg) throws JSONException;
}
