/*
 * Opens the history detail screen for a tapped transaction of one card, combining the adapter's
 * item at that row with the card's name and mfgNo taken from the activity's card list.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.View
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.ui.detail.history.CardHistoryInfoActivity

class TransactionItemClickListener(
    private val txnAdapter: Ev2CardTransactionAdapter,
    private val activity: Ev2CardListActivity,
    private val cardPosition: Int
) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // position is the tapped row in the transaction adapter, separate from cardPosition, which
        // picks the card.
        val item = txnAdapter.getItem(position)
        activity.navigateTo(
            CardHistoryInfoActivity.getStartIntent(
                activity,
                item,
                activity.cardList[cardPosition].name,
                activity.cardList[cardPosition].mfgNo,
                1
            )
        )
    }

}
