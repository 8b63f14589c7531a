/*
 * Shows up to five card history entries in a RecyclerView. Each row gets its type, signed amount,
 * status colour, timestamp and an optional delayed-transaction badge. Callers replace the whole
 * list through updateItemsData, which redraws every row, and register one OnItemClickListener that
 * receives the clicked view and its adapter position; getItem maps that position back to the
 * entry. The delayed-indicator flag is read once when the adapter is built, so a later change to
 * it affects only adapters created afterwards.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.databinding.TransportationItemCardEv2TransactionHistoryBinding

class Ev2CardTransactionAdapter(
    private val mContext: Context,
    private val i18n: Ev2CardListI18n,
) : RecyclerView.Adapter<Ev2CardTransactionAdapter.Ev2TransactionHistoryHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Holds the adapter's own copy of the entries; updateItemsData refills it instead of keeping
     * the caller's list.
     */
    private val data = ArrayList<CardHistory>()

    private val isDelayTransactionDisabled = TransportationAmcsCenter.isDelayedTransactionDisabled()

    companion object {
        private const val PENDING = "PENDING"
        private const val MAX_ITEM = 5
    }

    override fun getItemCount(): Int {
        // Caps the row count at MAX_ITEM: with 8 entries only indexes 0 to 4 are bound, and with 3
        // entries all 3 are.
        return if (data.size > MAX_ITEM) MAX_ITEM else data.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun updateItemsData(list: ArrayList<CardHistory>) {
        // Clearing before adding makes each call replace the rows rather than append to them; an
        // empty list leaves no rows.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Ev2TransactionHistoryHolder, position: Int) {
        val binding = holder.binding

        if(data.isNotEmpty()) {
            val transactionHistory = data[position]

            // The position is captured when the row is bound and is passed unchanged to the
            // callback.
            binding.llItemTransaction.setOnClickListener { v ->
                onItemClickListener?.onItemClick(v, position)
            }
            binding.tvItemHistoryType.text = transactionHistory.txnType

            // Credit entries get a blue amount with the add format and never show the pending
            // label, so the status check below applies to debits only.
            if (!transactionHistory.isDebit) {
                binding.tvItemHistoryAmount.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.tngd_0064FF
                    )
                )
                binding.tvItemHistoryPending.visibility = View.GONE
                binding.tvItemHistoryAmount.text = mContext.getString(
                    R.string.add_rm_no_space_param,
                    TngMoneyUtils.convertCentToDollar(transactionHistory.txnAmount)
                )
            } else {
                binding.tvItemHistoryAmount.text = mContext.getString(
                    R.string.cut_rm_no_space_param,
                    TngMoneyUtils.convertCentToDollar(transactionHistory.txnAmount)
                )
                // Only a status exactly equal to PENDING shows the label, which displays the
                // status text itself, and turns the amount orange; other debits use dark text.
                if (transactionHistory.status == PENDING) {
                    binding.tvItemHistoryPending.visibility = View.VISIBLE
                    binding.tvItemHistoryPending.text = transactionHistory.status
                    binding.tvItemHistoryAmount.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tngd_FFA530
                        )
                    )

                } else {
                    binding.tvItemHistoryPending.visibility = View.GONE
                    binding.tvItemHistoryAmount.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tngd_282828
                        )
                    )
                }
            }

            val dateTime = TimeUtils.formatTime(transactionHistory.txnDateTime, "dd/MM/yyyy HH:mm:ss")
            binding.tvItemHistoryTime.text = dateTime

            // The first row hides its divider line; every other row shows it.
            binding.viewLine.visibility = if (position == 0) View.GONE else View.VISIBLE
            // The badge shows only when the flag is off and delayDate has text; a null or empty
            // delayDate hides it.
            binding.llDelayedIndicator.visibility = if (isDelayTransactionDisabled || transactionHistory.delayDate.isNullOrEmpty()) View.GONE else View.VISIBLE
            transactionHistory.delayDate?.let {
                binding.tvDelayedIndicator.text = i18n.getDelayIndicator(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Ev2TransactionHistoryHolder {
        val binding =
            TransportationItemCardEv2TransactionHistoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return Ev2TransactionHistoryHolder(binding)
    }

    inner class Ev2TransactionHistoryHolder(val binding: TransportationItemCardEv2TransactionHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reads from the full list, so positions beyond the five displayed rows still return entries
     * here.
     */
    fun getItem(position: Int): CardHistory {
        return data[position]
    }
}
