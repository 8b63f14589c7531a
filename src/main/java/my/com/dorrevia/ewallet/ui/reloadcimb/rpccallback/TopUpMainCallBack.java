/*
 * Callback for the top-up main screen's card data, reporting no card with a country string, cards
 * plus add-card entries, a count with added entries, or an error; the three card outcomes after
 * the first also pass a code string.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public interface TopUpMainCallBack {
    public void topUpMainNoCard(ArrayList<Channels> mListCard, String countryStr);

    public void topUpMainAddCard(ArrayList<Channels> mListCard, ArrayList<Channels> addCardList, String code);

    public void topUpMainNotAddCard(int size, ArrayList<Channels> addedList, String code);

    public void topUpMainError(String msg);
}
