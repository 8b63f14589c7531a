/*
 * View callbacks for the auto-reload bank card list request, each given the raw response string
 * and allowed to throw JSONException.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface AutoReloadBankCardListMvpView extends MvpView {
    void onBankCardListError(String response) throws JSONException;

    void onBankCardListSuccess(String response) throws JSONException;
}
