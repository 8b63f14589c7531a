/*
 * Shows CDP banner images as a horizontal slideshow in a RecyclerView. It can use a
 * BannerLayoutManager and a CbhTracker, and skips either one when it is null. setSlideList
 * replaces the list, updates the layout manager's snap setting and count, then rebinds every row.
 * showPlaceHolder switches every counted row to a shimmer. Each holder copies its inflated layout
 * params once, so binding can stretch a lone banner to full width and later restore the original
 * size when the holder is reused for several banners. Taps dispatch the banner's href and report
 * the position to the tracker.
 */
package my.com.dorrevia.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.ewallet.commonui.recyclerview.layoutmanager.BannerLayoutManager
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.moniter.CbhTracker

@StabilityInferred(parameters = 0)
class SlideshowAdapter(val activity: FragmentActivity, private val bannerLayoutManager: BannerLayoutManager?, private val cbhTracker: CbhTracker?) : RecyclerView.Adapter<SlideshowAdapter.RecyclerViewHolder>() {
    private var mList: List<CdpDataInfo> = ArrayList()

    /**
     * setSlideList reads this for its snap decision, so set it before the list when both change.
     */
    var isPlaceHolder = false
    override fun getItemCount(): Int {
        return mList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSlideList(cdpDataInfo: List<CdpDataInfo>) {
        mList = cdpDataInfo
        // Passes true when the count is not 1 and placeholder mode is off, e.g. for 0 or 3
        // banners, and false for exactly 1.
        bannerLayoutManager?.setSnapDisabled(cdpDataInfo.size != 1 && isPlaceHolder == false)
        bannerLayoutManager?.setItemCount(mList.size)
        notifyDataSetChanged()
    }

    fun showPlaceHolder(show: Boolean) {
        isPlaceHolder = show
        notifyDataSetChanged()
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Once the activity is finishing, nothing is resized, shown or loaded.
        if (activity.isFinishing) {
            return
        }
        // A single banner fills the width with a 12dp right margin (36px at density 3). Other
        // counts restore the params the holder was inflated with.
        if (mList.size == 1) {
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.setMargins(0, 0, TngDensityUtil.dp2px(12), 0)
            holder.itemView.layoutParams = params
            val params1 = holder.cdView.layoutParams as LinearLayout.LayoutParams
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.cdView.layoutParams = params1
        } else {
            // Fresh copies are assigned so that later edits to the live params in the
            // single-banner branch never change the saved defaults.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(holder.defaultItemParams)
            holder.cdView.layoutParams = LinearLayout.LayoutParams(holder.defaultCardParams)
        }
        // Placeholder rows stop before the image load and the click listener.
        if (isPlaceHolder) {
            holder.placeHolder.visibility = View.VISIBLE
            holder.cdView.visibility = View.GONE
            return
        }
        val info = mList[position]
        holder.placeHolder.visibility = View.GONE
        holder.cdView.visibility = View.VISIBLE
        ImageLoadUtils.loadWithListener(activity,
                info.imgUrl,
                false,
                DiskCacheStrategy.AUTOMATIC,
                null,
                null,
                R.drawable.ic_banner,
                R.drawable.ic_banner,
                holder.ivImage)
        // position is fixed at bind time, and the tracker is told of every tap, including taps on
        // banners with no href.
        holder.itemView.setOnClickListener {
            val href = info.href
            if (href != null) {
                URIDispatcherImp.dispatchURI(activity, href)
            }
            cbhTracker?.clickCbhSlideshowBanner(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_cbh_slideshow, parent, false)
        // The holder is built before the width change below, so its saved defaults keep the width
        // from the layout file.
        val holder = RecyclerViewHolder(view)
        if (mList.size == 1) {
            val layoutParams = view.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
        return holder
    }

    @StabilityInferred(parameters = 0)
    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage: ImageView
        var placeHolder: ShimmerFrameLayout
        var cdView: CardView
        val defaultItemParams: ViewGroup.MarginLayoutParams
        val defaultCardParams: LinearLayout.LayoutParams

        init {
            cdView = itemView.findViewById(R.id.cbh_card_view)
            ivImage = itemView.findViewById(R.id.iv_slideshow_banner)
            placeHolder = itemView.findViewById(R.id.cbh_card_place_holder)
            // Copies are taken because the originals are the live params that binding later
            // changes. itemView must carry margin-capable params and the card must sit in a
            // LinearLayout, or these casts throw.
            defaultItemParams = ViewGroup.MarginLayoutParams(itemView.layoutParams as ViewGroup.MarginLayoutParams)
            defaultCardParams = LinearLayout.LayoutParams(cdView.layoutParams as LinearLayout.LayoutParams)
        }
    }
}
