/*
 * View contract for the auto-reload bank card list. Show and hide loading calls bracket the load,
 * an error arrives as a raw string, and a success arrives as a parsed BankCardListBean. Three more
 * callbacks each receive a list of Channels. No method here declares JSONException.
 */
package my.com.dorrevia.ewallet.ui.autoreload.mvp;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public interface AutoReloadBankCardListEnhancementMvpView extends MvpView {
    void hideLoadingAutoReloadBankCardList();

    void onGetBankCardListError(String response);

    void onGetBankCardListSuccess(BankCardListBean bankCardListBean);

    void onGetCardListAddCard(ArrayList<Channels> channels);

    void onGetCardListNoCard(ArrayList<Channels> channels);

    void onGetCardListNotAddCard(ArrayList<Channels> channels);

    void showLoadingAutoReloadBankCardList();
}
