/*
 * Feeds a RecyclerView with ad banners, each one a CleverTap ad or a GAM native custom format ad.
 * Display settings are stored here and copied into each BannerItemViewHolder when it is created.
 * Binding sets the item width, then hands the ad to the holder with the binder for its type, then
 * attaches click and touch listeners. Clicks go to the registered OnAdBannerClickListener. A
 * shared touch receiver lets callers ask whether an item is being touched.
 */
package com.vn.velretra.sdk.ads

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class BannerAdapter : RecyclerView.Adapter<BannerItemViewHolder>() {
    private var isShowViewLoading = true
    private var isShowAdInfo = false
    private var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    private val cleverTapAdBinder = CleverTapAdBinder()
    private val gamNativeCustomFormatAdBinder = GamNativeCustomFormatAdBinder()
    private var placeholder: Drawable? = null
    private var error: Drawable? = null
    private var widthItem = 0
    private var adBannerClickListener: OnAdBannerClickListener? = null
    private val banners: MutableList<AdContent> = mutableListOf()
    private val itemTouchingReceiver: ItemTouchingReceiver = ItemTouchingReceiver()

    /**
     * One instance is attached to every item, so its state follows the last touch event from any
     * banner. DOWN and MOVE set it, UP and CANCEL clear it, and other actions leave it unchanged.
     */
    private class ItemTouchingReceiver : View.OnTouchListener {
        var isTouching: Boolean = false
            private set

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val eventAction = event?.action
            if (eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_MOVE) {
                isTouching = true
            } else if (eventAction == MotionEvent.ACTION_CANCEL || eventAction == MotionEvent.ACTION_UP) {
                isTouching = false
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still runs.
            return false
        }
    }

    /**
     * Set default placeholder drawable
     * @param placeholder placeholder drawable
     */
    fun setPlaceholder(placeholder: Drawable?) {
        this.placeholder = placeholder
    }

    /**
     * Set default error drawable
     * @param error error drawable
     */
    fun setError(error: Drawable?) {
        this.error = error
    }

    /**
     * Sets all display options at once, and any parameter left out goes back to its default
     * instead of keeping an earlier value. Holders copy these values only when they are created,
     * so a call here affects only holders created after it.
     */
    fun configure(
        placeholder: Drawable? = null,
        error: Drawable? = null,
        showAdInfo: Boolean = false,
        showViewLoading: Boolean = true,
        imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) {
        this.placeholder = placeholder
        this.error = error
        this.isShowAdInfo = showAdInfo
        this.isShowViewLoading = showViewLoading
        this.imageScaleType = imageScaleType
    }

    private fun bindBannerData(holder: BannerItemViewHolder, banner: AdContent) {
        when(banner) {
            is AdContent.CleverTap -> {
                holder.bind(banner.ad, cleverTapAdBinder)
            }
            is AdContent.GamNative -> {
                holder.bind(banner.ad, gamNativeCustomFormatAdBinder)
            }
        }
    }

    private fun configureItemWidth(holder: BannerItemViewHolder) {
        val lp = holder.itemView.layoutParams
        // A lone banner fills the parent. With two or more banners, each takes widthItem, which
        // stays 0 until setWidthView receives a positive width.
        lp.width = if (banners.size == 1) ViewGroup.LayoutParams.MATCH_PARENT else widthItem
        holder.itemView.layoutParams = lp
    }

    private fun handleBannerClick(banner: AdContent) {
        adBannerClickListener?.onAdBannerClicked(banner)
    }

    private fun setupClickListeners(holder: BannerItemViewHolder, banner: AdContent) {
        holder.itemView.apply {
            setOnClickListener {
                handleBannerClick(banner)
            }
            // Long presses are consumed here, so no other long-click handling runs.
            setOnLongClickListener {
                true
            }
            setOnTouchListener(itemTouchingReceiver)
        }
    }

    fun interface OnAdBannerClickListener {
        fun onAdBannerClicked(adBanner: AdContent)
    }

    /**
     * Add banner ads, and then notify the data set for changes
     * @param adBanners banners to add
     */
    fun addBanners(adBanners: List<AdContent>) {
        // The old size is the index of the first new item: with 3 banners and 2 added, items 3 and
        // 4 are reported as inserted.
        val previousSize = banners.size
        banners.addAll(adBanners)
        notifyItemRangeInserted(previousSize, adBanners.size)
    }

    /**
     * Clear all banner ad, and then notify the data set for changes
     */
    fun clear() {
        // The size is read before clearing so that the removal covers every old item. Clearing an
        // empty list reports a range of 0.
        val previousSize = banners.size
        banners.clear()
        notifyItemRangeRemoved(0, previousSize)
    }

    /**
     * Get [AdContent] at position
     *
     * @param position the position of component
     * @return [AdContent] if position is in [0, item count)
     * otherwise null
     */
    fun getItem(position: Int): AdContent? {
        return if (position in 0 until itemCount) banners[position] else null
    }

    override fun getItemCount() = banners.size

    override fun getItemViewType(position: Int): Int {
        // The values 1 and 2 must match the cases in BannerItemViewHolder's init, which picks the
        // stub layout from this value.
        return when (banners[position]) {
            is AdContent.GamNative -> 1
            is AdContent.CleverTap -> 2
        }
    }

    val isTouchingItem: Boolean
        get() = itemTouchingReceiver.isTouching

    /**
     * Set an [BannerAdapter.OnAdBannerClickListener]
     *
     * @param listener the listener
     */
    fun setAdBannerClickListener(listener: OnAdBannerClickListener) {
        adBannerClickListener = listener
    }

    /**
     * Set ScaleType of ItemImageView
     *
     * @param imageScaleType the scale type
     */
    fun setImageScaleType(imageScaleType: ImageView.ScaleType) {
        this.imageScaleType = imageScaleType
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Invoke with width of RecyclerView
     *
     * @param width the width of RecyclerView
     */
    fun setWidthView(width: Int) {
        if (width > 0) {
            // Keeps 80% of the width, rounded: 1080 gives 1080 − 216 = 864. A zero or negative
            // width keeps the previous value.
            widthItem = width - (width * 20 / 100f).roundToInt()
        }
    }

    /**
     * The width is set first so the layout matches the current banner count. Then the ad is bound,
     * and the listeners are replaced with ones that capture this banner.
     */
    override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
        val resource = banners[position]
        configureItemWidth(holder)
        bindBannerData(holder, resource)
        setupClickListeners(holder, resource)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
        return BannerItemViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_cell, parent, false),

        viewType = viewType,
        isShowAdInfo = isShowAdInfo,
        placeholder = placeholder,
        error = error,
        isShowViewLoading = isShowViewLoading,
        imageScaleType = imageScaleType
        )
    }
}
