/*
 * Displays an e-wallet card's transaction history in a RecyclerView, with a loading footer for
 * paging. Callers feed pages through updateItemsData, where page 1 replaces the list and later
 * pages append. addLoadMore and removeLoadMore add and drop a null entry at the end, which
 * getItemViewType turns into the footer type. onBindViewHolder fills only real rows: amount sign
 * and colour by debit and pending status, the divider, and a delayed-transaction label read
 * through the shared EWalletHistoryI18n.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.ewallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.databinding.TransportationItemCardEv2TransactionHistoryBinding
import my.com.dorrevia.transportation.databinding.TransportationItemFooterOrderListLoadingBinding

@StabilityInferred(parameters = 0)
class Ev2EWalletHistoryAdapter(
    private val mContext: Context,
    private val i18n: EWalletHistoryI18n
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row clicks do nothing until setOnItemClickListener is called.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds the rows in display order; a null entry stands for the loading footer.
     */
    private val mData: MutableList<CardHistory?>
    private val isDelayTransactionDisabled: Boolean

    init {
        mData = ArrayList()
        // Read once at construction, so a change to this setting only affects adapters created
        // afterwards.
        isDelayTransactionDisabled = TransportationAmcsCenter.isDelayedTransactionDisabled()
    }

    /**
     * Any view type other than TYPE_ITEM gets the loading footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            EWalletHistoryHolder(
                TransportationItemCardEv2TransactionHistoryBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            FooterViewHolder(
                TransportationItemFooterOrderListLoadingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind, and a null entry is skipped as well.
        if (mData.isEmpty() || holder !is EWalletHistoryHolder) {
            return
        }

        val history: CardHistory? = mData[position]
        if (history == null) {
            return
        }

        val binding = holder.binding
        val amount: String = TngMoneyUtils.convertCentToDollar(history.txnAmount)

        // The listener is looked up when the click happens, so a listener set after binding still
        // gets clicks. It receives the position captured at bind time.
        ViewUtils.onThrottleClick(binding.llItemTransaction) { view ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(view, position)
            }
        }

        binding.tvItemHistoryTime.text = TimeUtils.formatTime(
            history.txnDateTime,
            "dd/MM/yyyy HH:mm:ss"
        )
        binding.tvItemHistoryType.text = history.txnType
        // Credits use the add format in blue and never show the pending label. Debits use the cut
        // format and are styled by status.
        if (!(history.isDebit)) {
            binding.tvItemHistoryAmount.setTextColor(
                ContextCompat.getColor(mContext, R.color.tngd_0064FF)
            )
            binding.tvItemHistoryPending.visibility = View.GONE
            binding.tvItemHistoryAmount.text = mContext.getString(
                R.string.add_rm_no_space_param,
                amount
            )
        } else {
            binding.tvItemHistoryAmount.text = mContext.getString(
                R.string.cut_rm_no_space_param,
                amount
            )
            // Only the exact status "PENDING" shows the pending label with that text and an orange
            // amount. Any other status, null included, hides the label and uses the dark colour.
            if (history.status == "PENDING") {
                binding.tvItemHistoryPending.visibility = View.VISIBLE
                binding.tvItemHistoryPending.text = history.status

                // status pending color
                binding.tvItemHistoryAmount.setTextColor(
                    ContextCompat.getColor(mContext, R.color.tngd_FFA530)
                )

            } else {
                binding.tvItemHistoryPending.visibility = View.GONE

                // status normal color
                binding.tvItemHistoryAmount.setTextColor(ContextCompat.getColor(mContext, R.color.tngd_282828))
            }
        }

        // The first row has no divider above it.
        binding.viewLine.visibility = if (position == 0) View.GONE else View.VISIBLE

        // Runs for every bound row, so a recycled view never keeps a previous row's indicator
        // visibility.
        delayIndicatorController(binding, history.delayDate)
    }

    /**
     * The footer is recognised solely by a null entry, so a real row must never be stored as null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) TYPE_FOOTER else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * With no rows nothing is added, so an empty list never shows the loading footer.
     */
    fun addLoadMore() {
        if (mData.isEmpty()) {
            return
        }

        mData.add(null)
        notifyItemInserted(itemCount - 1)
    }

    fun removeLoadMore() {
        if (mData.isEmpty()) {
            return
        }

        // Removes the last entry, whatever it is. After removal itemCount equals the old last
        // index: with 11 entries, index 10 is removed, 10 remain, and notifyItemRemoved(10)
        // reports that slot.
        mData.removeAt(itemCount - 1)
        notifyItemRemoved(itemCount)
    }

    /**
     * Page 1 replaces the rows, and an empty list on page 1 leaves the adapter empty. Other pages
     * append, so a page added while the footer is still present lands after it.
     */
    fun updateItemsData(page: Int, list: List<CardHistory>) {
        if (page == 1) {
            mData.clear()
        }

        if (list.isNotEmpty()) {
            mData.addAll(list)
        }
        // Redraws everything, since page 1 may replace the whole list.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * A position outside the list throws, because the backing list index does.
     */
    fun getItem(position: Int): CardHistory? {
        return mData[position]
    }

    inner class EWalletHistoryHolder(val binding: TransportationItemCardEv2TransactionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(val binding: TransportationItemFooterOrderListLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The label is hidden when the feature is disabled or the date is null or empty. Its text is
     * set whenever the date is non-null, even while the label stays hidden.
     */
    private fun delayIndicatorController(
        binding: TransportationItemCardEv2TransactionHistoryBinding,
        delayDate: String?
    ) {
        binding.llDelayedIndicator.visibility =
            if (isDelayTransactionDisabled || delayDate.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (delayDate == null) return
        binding.tvDelayedIndicator.text = i18n.getDelayIndicator(delayDate)
    }

    /**
     * The two view-type values only need to differ, because getItemViewType and onCreateViewHolder
     * compare against them.
     */
    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 0
        private const val PENDING = "PENDING"
    }
}
