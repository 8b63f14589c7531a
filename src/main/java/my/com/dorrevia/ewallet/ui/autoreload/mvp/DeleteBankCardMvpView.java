/*
 * View callbacks for removing a bank card: error and success get the raw response and may throw
 * JSONException, and againDeleteBankCard takes a URL, a JSON string and an extra string.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface DeleteBankCardMvpView extends MvpView {
    void againDeleteBankCard(String url, String json, String extra);

    void onRemoveBanksRequestMvpError(String response) throws JSONException;

    void onRemoveBanksRequestMvpSuccess(String response) throws JSONException;
}
