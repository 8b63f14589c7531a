/*
 * Shows a paged list of RFID orders backed by the mutable data list, where each entry's
 * RfidOrderItem subtype picks the row kind: order row, loading spinner or Mgm banner footer. A
 * presenter drives it through updateData and through addLoadMore and removeLoadMore. updateData
 * replaces the list on page 1 and appends on later pages, while the other two push and pop a
 * Loading entry at the tail. Clicks go back out through the Listener given to setListener. Text
 * comes from the injected RfidListOrderI18n, and the banner's content depends on the campaign
 * phase read from TransportationAmcsCenter.
 */
package my.com.dorrevia.transportation.rfid.ui.list.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.RfidOrderItem
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.Order
import my.com.dorrevia.transportation.databinding.TransportationItemFooterOrderListLoadingBinding
import my.com.dorrevia.transportation.databinding.TransportationItemOrderListBinding
import my.com.dorrevia.transportation.databinding.TransportationItemRfidMgmBinding

class RfidListOrderAdapter(
    private val context: Context,
    private val i18n: RfidListOrderI18n
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
        const val VIEW_TYPE_MGM = 2
    }

    /**
     * Read once when the adapter is built, so the banner keeps the campaign phase from that moment
     * even if later updateData calls see a different phase.
     */
    private val isDuringMgmCampaign: Boolean = TransportationAmcsCenter.isDuringRfidMgmCampaign()

    private var listener: Listener? = null

    internal var data: MutableList<RfidOrderItem> = mutableListOf()

    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is RfidOrderItem.Item -> VIEW_TYPE_ITEM
            is RfidOrderItem.Loading -> VIEW_TYPE_LOADING
            is RfidOrderItem.Footer -> VIEW_TYPE_MGM
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when (viewHolder) {
            is ItemViewHolder -> {
                val binding = viewHolder.binding

                // The index check stops a position outside the list. The cast relies on
                // getItemViewType having returned VIEW_TYPE_ITEM for this position.
                if (position in data.indices) {
                    val rfidOrderItem = data[position] as RfidOrderItem.Item
                    val order = rfidOrderItem.order

                    viewHolder.itemView.setOnClickListener {
                        listener?.onItemClick(position, order)
                    }

                    binding.tvOrderId.text = context.getString(
                        R.string.transportation_common_text_concatenate_space,
                        i18n.orderId,
                        order.merchantRef
                    )

                    // Converts paidTime from the yyyy-MM-dd HH:mm:ss pattern to day/month/year
                    // with a 12-hour clock.
                    binding.tvOrderDateTime.text = TimeUtils.format(
                        order.paidTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "d/M/yyyy, h:mm a"
                    )

                    val orderStatusBtnBinding = binding.btnOrderStatus
                    // Every order shows the same green status chip and hides the red dot; only the
                    // text varies, camel-cased from orderStatus.
                    orderStatusBtnBinding.tvStatus.apply {
                        text = StringUtils.toCamelCase(order.orderStatus)
                        setTextColor(
                            ContextCompat.getColor(
                                this.context,
                                my.com.dorrevia.common.R.color.tngd_3CAB2D
                            )
                        )
                        setBackgroundResource(R.drawable.transportation_rect_green)
                    }
                    orderStatusBtnBinding.ivRedPoint.visibility = View.GONE
                }
            }
            is LoadingViewHolder -> {
                // no-op
            }
            is RfidMgmHolder -> {
                val binding = viewHolder.binding

                // Casts to MarginLayoutParams, which RecyclerView.LayoutParams extends. The 16dp
                // margin is converted to pixels for the current density.
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                val margin = TngDensityUtil.dp2px(16)
                layoutParams.setMargins(
                    margin,
                    margin,
                    margin,
                    margin
                )
                binding.root.layoutParams = layoutParams
                binding.root.background = ContextCompat.getDrawable(context, R.drawable.transportation_bg_white_grey_radius_4dp)

                ViewUtils.onThrottleClick(binding.btnMgmEntry) { listener?.onFooterClick() }

                if (isDuringMgmCampaign) {
                    binding.ivMgmVisual.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.transportation_rfid_mgm_during_campaign_visual
                        )
                    )

                    i18n.setMgmBannerTitleDuring(binding.tvMgmTitle)
                    i18n.setMgmBannerMessageDuring(binding.tvMgmSubtitle)
                    binding.btnMgmEntry.text = i18n.mgmBannerButtonDuring
                } else {
                    binding.ivMgmVisual.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.transportation_rfid_mgm_after_campaign_visual
                        )
                    )

                    i18n.setMgmBannerTitleAfter(binding.tvMgmTitle)
                    i18n.setMgmBannerMessageAfter(binding.tvMgmSubtitle)
                    binding.btnMgmEntry.text = i18n.mgmBannerButtonAfter
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any view type other than item or banner, including VIEW_TYPE_LOADING, gets the loading
        // row.
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = TransportationItemOrderListBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            VIEW_TYPE_MGM -> {
                val binding = TransportationItemRfidMgmBinding.inflate(inflater, parent, false)
                RfidMgmHolder(binding)
            }
            else -> {
                val binding = TransportationItemFooterOrderListLoadingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                LoadingViewHolder(binding)
            }
        }
    }

    /**
     * Does nothing on an empty list, so a spinner never appears without orders. Otherwise it
     * appends Loading and notifies its new last index.
     */
    fun addLoadMore() {
        if (data.isEmpty()) {
            return
        }

        data.add(RfidOrderItem.Loading)
        notifyItemInserted(itemCount - 1)
    }

    fun removeLoadMore() {
        if (data.isEmpty()) {
            return
        }

        // Removes whatever entry is last. After removal, itemCount equals the old last index; for
        // example, with 5 entries it drops index 4 and notifies position 4.
        data.removeAt(itemCount - 1)
        notifyItemRemoved(itemCount)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun updateData(page: Int, data: List<RfidOrderItem.Item>) {
        // If the tail is the Footer banner, it is dropped first, so the banner is appended again
        // after the new page and stays last.
        if (this.data.isNotEmpty()) {
            val lastRfidOrderItem = this.data[itemCount - 1]
            if (lastRfidOrderItem is RfidOrderItem.Footer) {
                removeLoadMore()
            }
        }

        // Page 1 means a refresh: earlier pages are discarded before the new items go in.
        if (page == 1) {
            this.data.clear()
        }

        this.data.addAll(data)

        // The banner is appended while either campaign phase is active. Outside both phases, the
        // list ends with the last order.
        if (TransportationAmcsCenter.isDuringRfidMgmCampaign() ||
            TransportationAmcsCenter.isAfterRfidMgmCampaign()
        ) {
            this.data.add(RfidOrderItem.Footer)
        }

        // Uses a full refresh because the list may have been cleared, trimmed and extended in one
        // call.
        notifyDataSetChanged()
    }

    interface Listener {

        fun onItemClick(position: Int, model: Order)

        fun onFooterClick()
    }

    inner class ItemViewHolder(val binding: TransportationItemOrderListBinding) :
        ViewHolder(binding.root)

    inner class LoadingViewHolder(val binding: TransportationItemFooterOrderListLoadingBinding) :
        ViewHolder(binding.root)

    inner class RfidMgmHolder(val binding: TransportationItemRfidMgmBinding) :
        ViewHolder(binding.root)
}
