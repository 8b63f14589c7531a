/*
 * Shows a paged list of card orders in a RecyclerView: a header row, then one row per order, then
 * an optional loading footer at the end. `updateData` with page 1 clears the list, puts the header
 * first and records whether that first page was empty. Later pages are appended. `addFooter` and
 * `removeFooter` append or drop the last element, and both do nothing before a non-empty first
 * page has loaded. `getItemViewType` maps each `OrderItem` subtype to a layout id, and
 * `onCreateViewHolder` uses that id to pick the binding and holder. Clicks are forwarded to the
 * `Listener` given to `setListener`.
 */
package my.com.dorrevia.transportation.card.ui.order.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.OrderItem
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CardOrder
import my.com.dorrevia.transportation.databinding.TransportationItemFooterOrderListLoadingBinding
import my.com.dorrevia.transportation.databinding.TransportationItemHeaderCardOrderListBinding
import my.com.dorrevia.transportation.databinding.TransportationItemOrderListBinding

internal class CardOrderListAdapter(
    private val context: Context,
    private val i18n: CardOrderListI18n
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onItemClick(
            position: Int,
            model: CardOrder
        )

        fun onBtnOrderNowClick()
    }

    /**
     * Read once, when the adapter is built. A null or empty value makes the header fall back to
     * the bundled card drawable.
     */
    private val cardVisualUrl = TransportationAmcsCenter.getEv2CardVisualUrl()

    private var listener: Listener? = null

    /**
     * Set only when page 1 arrives, from whether that list was null or empty, and later pages
     * leave it unchanged. It drives the header's empty container and blocks the footer methods.
     */
    private var empty: Boolean = true

    /**
     * Once page 1 is loaded, element 0 is always `OrderItem.Header`, so order rows start at
     * position 1.
     */
    private var data: MutableList<OrderItem> = mutableListOf()

    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) data.size else 0
    }

    fun isEmpty(): Boolean {
        return empty
    }

    /**
     * Layout resource ids serve as view type ids, so the three types get distinct values that
     * `onCreateViewHolder` can switch on directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is OrderItem.Header -> R.layout.transportation_item_header_card_order_list
            is OrderItem.Item -> R.layout.transportation_item_order_list
            is OrderItem.Footer -> R.layout.transportation_item_footer_order_list_loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.transportation_item_header_card_order_list -> {
                val binding = TransportationItemHeaderCardOrderListBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            R.layout.transportation_item_order_list -> {
                val binding = TransportationItemOrderListBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                ItemViewHolder(binding)
            }
            R.layout.transportation_item_footer_order_list_loading -> {
                val binding = TransportationItemFooterOrderListLoadingBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
            else -> {
                // Reached only for a view type that `getItemViewType` never returns.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * Footer holders are left unbound, since the loading layout has no data to fill.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HeaderViewHolder) {
            val binding = viewHolder.binding
            i18n.setIntroTitle(binding.introTitle)
            i18n.setIntroSubTitle1(binding.introSubtitle1)
            i18n.setIntroSubTitle2(binding.introSubtitle2)
            i18n.setIntroBtnOrderNow(binding.introBtnOrderNow)
            i18n.setListTitle(binding.listTitle)
            i18n.setListEmptyTitle(binding.listEmptyTitle)
            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            binding.introBtnOrderNow.onThrottleClick { listener?.onBtnOrderNowClick() }
            binding.listEmptyContainer.isVisible = empty
            // The remote image is cached on disk with ALL, while the packaged drawable skips the
            // disk cache.
            if (!cardVisualUrl.isNullOrEmpty()) {
                ImageLoader.load(context, cardVisualUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.introIcon)
            } else {
                ImageLoader.load(context, R.drawable.transportation_ev2_card_visual)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.introIcon)
            }
        } else if (viewHolder is ItemViewHolder) {
            val binding = viewHolder.binding
            if (data.isNotEmpty()) {
                // The cast holds because `getItemViewType` returned the item layout for this same
                // position.
                val item = data[position] as OrderItem.Item
                viewHolder.itemView.onThrottleClick {
                    listener?.onItemClick(position, item.order)
                }
                // Joins the localized order id label and the order's `merchantRef` through a
                // string resource format.
                binding.tvOrderId.text = context.getString(
                    R.string.transportation_common_text_concatenate_space,
                    i18n.orderId,
                    item.order.merchantRef
                )
                // Parses `paidTime` as "yyyy-MM-dd HH:mm:ss" and re-renders it with an unpadded
                // day and month and a 12-hour clock with an AM/PM marker.
                val formatOrderDateTime = TimeUtils.format(
                    item.order.paidTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "d/M/yyyy, h:mm a"
                )
                binding.tvOrderDateTime.text = formatOrderDateTime
                // Only the text depends on `orderStatus`. The green text colour, green background
                // and hidden red dot are the same for every status.
                val statusStr = StringUtils.toCamelCase(
                    item.order.orderStatus
                )
                binding.btnOrderStatus.tvStatus.text = statusStr
                binding.btnOrderStatus.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.btnOrderStatus.tvStatus.context,
                        my.com.dorrevia.common.R.color.tngd_3CAB2D
                    )
                )
                binding.btnOrderStatus.tvStatus.setBackgroundResource(R.drawable.transportation_rect_green)
                binding.btnOrderStatus.ivRedPoint.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Appends one Footer per call, after all current rows.
     */
    fun addFooter() {
        if (empty) return
        if (data.isEmpty()) return
        data.add(OrderItem.Footer)
        // After the add, `itemCount - 1` is the footer's index.
        this.notifyItemInserted(this.itemCount - 1)
    }

    fun removeFooter() {
        if (empty) return
        if (data.isEmpty()) return
        // Removes whatever element is last, so it must only be called while the footer is last.
        // For example, header + 3 orders + footer is 5 items: index 4 is removed, and `itemCount`
        // then becomes 4, which is exactly the removed position passed to `notifyItemRemoved`.
        data.removeAt(itemCount - 1)
        notifyItemRemoved(itemCount)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Page 1 replaces everything, and any other page only appends. A null or empty list adds no
     * rows.
     */
    fun updateData(
        page: Int,
        list: List<OrderItem.Item>?
    ) {
        if (page == 1) {
            data.clear()
            data.add(0, OrderItem.Header)
            this.empty = list.isNullOrEmpty()
        }
        if (!list.isNullOrEmpty()) {
            data.addAll(list)
        }
        // A full refresh also rebinds the header, so its empty container follows the new `empty`
        // value.
        notifyDataSetChanged()
    }

    /**
     * Each holder just keeps its view binding so that `onBindViewHolder` can reach the views.
     */
    inner class ItemViewHolder(
        val binding: TransportationItemOrderListBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())

    inner class HeaderViewHolder(
        val binding: TransportationItemHeaderCardOrderListBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())

    inner class FooterViewHolder(
        val binding: TransportationItemFooterOrderListLoadingBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())
}
