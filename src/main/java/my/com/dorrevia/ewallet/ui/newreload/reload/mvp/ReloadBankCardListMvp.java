/*
 * View contract for the bank-card list request: ReloadListPresenter passes it the raw response
 * text on success and the result status on failure.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface ReloadBankCardListMvp extends MvpView {

    void showBankCards(String result) throws JSONException;

    void showBankCardError(String result) throws JSONException;

}
