/*
 * View callbacks for adding a favourite card, each given the raw response string and allowed to
 * throw JSONException.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface AddFavoriteCardMvpView extends MvpView {
    void onAddFavoriteCardError(String response) throws JSONException;

    void onAddFavoriteCardSuccess(String response) throws JSONException;
}
