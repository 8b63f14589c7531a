/*
 * View callbacks after a card is added: the auto-reload add, complete and setting steps, a reload
 * error, and a list of Channels for adding a reload card.
 */
package my.com.dorrevia.ewallet.mvp;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public interface CardAddSuccessMvp extends MvpView {
    void onAutoReloadAdd();

    void onAutoReloadComplete();

    void onAutoReloadSetting();

    void toReloadError();

    void onToAddReloadCard(ArrayList<Channels> channelList);
}
