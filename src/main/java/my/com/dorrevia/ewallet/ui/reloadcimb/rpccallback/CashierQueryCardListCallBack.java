/*
 * Callback that delivers queried Channels lists through one of four outcomes: two lists for adding
 * a card, a count with already-added entries, a no-card case with both lists, or an error message.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public interface CashierQueryCardListCallBack {

    public void cashierQueryCardAddCard(ArrayList<Channels> mListCard, ArrayList<Channels> addCardList);

    public void cashierQueryCardError(String msg);

    public void cashierQueryCardNotAddCard(int size, ArrayList<Channels> addedList);

    public void cashierQueryCardListNoCard(ArrayList<Channels> mListCard, ArrayList<Channels> addCardList);
}
