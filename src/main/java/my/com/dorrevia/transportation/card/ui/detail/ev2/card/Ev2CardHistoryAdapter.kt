/*
 * Shows a card's transaction history as RecyclerView rows. updateData replaces the whole backing
 * list and redraws every row. onBindViewHolder turns each CardHistory into a formatted time, a
 * signed and coloured amount, a type label and a divider. onCreateViewHolder captures the Context
 * that binding later uses. RecyclerView always creates a holder before binding it, so that Context
 * is set in time. Row taps go to the optional listener with the bound position.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.ui.detail.getCardTxnAmountColor
import my.com.dorrevia.transportation.card.ui.detail.getTextColor
import my.com.dorrevia.transportation.card.ui.detail.getTxnAmount
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.databinding.TransportationItemCardEv2TransactionHistoryBinding

class Ev2CardHistoryAdapter :
    RecyclerView.Adapter<Ev2CardHistoryAdapter.ItemViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Public and mutable. Changes made here directly skip the notify call in updateData, so the
     * rows are not redrawn.
     */
    val data: ArrayList<CardHistory> = ArrayList()
    /**
     * Set in onCreateViewHolder; reading it before any holder exists would throw.
     */
    private lateinit var mContext: Context

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 until data.size.
     */
    fun getItem(position: Int): CardHistory {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun updateData(list: ArrayList<CardHistory>) {
        this.data.clear()
        this.data.addAll(list)
        // Rebinds every visible row, with no item-level animation.
        notifyDataSetChanged()
    }

    /**
     * Read once when the adapter is built, so a later change to this flag does not affect an
     * existing adapter.
     */
    private val isEv2TransactionIndicatorDisabled = TransportationAmcsCenter.isEv2TransactionIndicatorDisabled()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        val cardHistory = data[position]
        // The amount goes through cents and back to produce the dollar display string.
        val txnAmount = TngMoneyUtils.convertDollarToCent(cardHistory.txnAmount)
        val convertDollarTxnAmount: String =
            TngMoneyUtils.convertCentToDollar(txnAmount)
        ViewUtils.onThrottleClick(
            binding.llItemTransaction
        ) {
            // Uses the position captured at bind time and passes the tapped view. With no listener
            // set, the tap does nothing.
            onItemClickListener?.onItemClick(it, position)
        }
        binding.tvItemHistoryTime.text = TimeUtils.format(
            cardHistory.txnDateTime,
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
            "dd/MM/yyyy HH:mm",
            ""
        )
        binding.tvItemHistoryAmount.apply {
            // The text and the colour both depend on the flag, the debit/credit indicator and the
            // transaction type, so they are worked out from the same inputs.
            text = getTxnAmount(isEv2TransactionIndicatorDisabled, convertDollarTxnAmount, cardHistory.dbCrInd, cardHistory.txnType)
            val color = context.getTextColor(getCardTxnAmountColor(isEv2TransactionIndicatorDisabled, cardHistory.dbCrInd, cardHistory.txnType))
            setTextColor(color)
        }
        // Codes "U", "R" and "E" map to usage, reload and replacement. Any other value falls to
        // the others label.
        binding.tvItemHistoryType.text =
            when (cardHistory.txnType) {
                "U" -> mContext.getString(R.string.transportation_card_detail_list_text_usage)
                "R" -> mContext.getString(R.string.transportation_card_detail_list_text_card_reload)
                "E" -> mContext.getString(R.string.transportation_card_detail_list_text_replacement)
                else -> mContext.getString(R.string.transportation_card_detail_list_text_others)
            }
        // Hides the divider on the first row only.
        binding.viewLine.visibility = if (position == 0) View.GONE else View.VISIBLE
        // The delayed indicator is always hidden in this adapter.
        binding.llDelayedIndicator.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: TransportationItemCardEv2TransactionHistoryBinding = TransportationItemCardEv2TransactionHistoryBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: TransportationItemCardEv2TransactionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
