/*
 * Shows a horizontal strip of banner images in a RecyclerView driven by a BannerLayoutManager.
 * Each banner comes from an AsapCdpDataInfo. setSlideList replaces the list, gives the layout
 * manager the new count and snap setting, then rebinds every row. showPlaceHolder switches the
 * rows already counted to a shimmer. Binding sizes each row from the screen width, then either
 * shows the shimmer or loads the image and sets a tap handler. That handler goes to the registered
 * listener or straight to the URI dispatcher. The listener is held until
 * removeAsapBannerClickListener or onDestroy clears it.
 */
package my.com.dorrevia.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import com.iap.android.translation.utils.DisplayUtils
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.ewallet.commonui.recyclerview.layoutmanager.BannerLayoutManager
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.AsapCdpDataInfo

private const val OTHER_BANNER_RIGHT_SPACE = 22.0f
private const val MARGIN_LEFT = 16.0f
private const val MARGIN_RIGHT = 16.0f
private const val BANNER_ASPECT_RATIO = 2.54f

@StabilityInferred(parameters = 0)
class MsHomeSlideshowAdapter(private val activity: FragmentActivity, private val bannerLayoutManager: BannerLayoutManager) : RecyclerView.Adapter<MsHomeSlideshowAdapter.RecyclerViewHolder>() {
    /**
     * setSlideList reads this for its snap decision, so call showPlaceHolder before setSlideList
     * when both change; changing it afterwards does not recompute the snap setting.
     */
    var isPlaceHolder = false
    private var bannerClickListener: AsapBannerClickListener? = null
    /**
     * Starts empty, so there are no rows until setSlideList runs, and placeholder mode shows
     * nothing because getItemCount still follows this list.
     */
    private var mList: List<AsapCdpDataInfo> = ArrayList()

    override fun getItemCount(): Int {
        return mList.size
    }

    fun onDestroy() {
        removeAsapBannerClickListener()
    }

    fun removeAsapBannerClickListener() {
        bannerClickListener = null
    }

    fun setAsapBannerClickListener(listener: AsapBannerClickListener?) {
        bannerClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSlideList(cdpDataInfo: List<AsapCdpDataInfo>) {
        mList = cdpDataInfo
        // Snap is disabled for zero or two or more banners unless placeholder mode is on; exactly
        // one banner, or placeholder mode, keeps it enabled.
        bannerLayoutManager.setSnapDisabled(cdpDataInfo.size != 1 && isPlaceHolder == false)
        bannerLayoutManager.setItemCount(mList.size)
        notifyDataSetChanged()
    }

    fun showPlaceHolder(show: Boolean) {
        isPlaceHolder = show
        notifyDataSetChanged()
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Skips all work while the activity is finishing, leaving the recycled row as it was, so
        // no image load starts against a closing activity.
        if (activity.isFinishing) {
            return
        }
        // Example at density 3 on a 1080px-wide screen: one banner is 1080 - 96 = 984px wide and
        // 984 / 2.54 = 387px high; with several, each is 1080 - 162 = 918px wide and 361px high.
        if (mList.size == 1) {
            // A single banner spans the screen minus the side margins
            val width = TngDensityUtil.getScreenWidth() - DisplayUtils.dpToPx(32.0f)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.width = width
            params.height = (width.toFloat() / BANNER_ASPECT_RATIO).toInt()
            // Assigning the params back makes the view request a layout with the new size.
            holder.itemView.layoutParams = params
        } else {
            // Leave extra space so the next banner peeks in
            val width = TngDensityUtil.getScreenWidth() - DisplayUtils.dpToPx(54.0f)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.width = width
            params.height = (width.toFloat() / BANNER_ASPECT_RATIO).toInt()
            holder.itemView.layoutParams = params
        }
        // Placeholder rows return before any image load or click listener is set.
        if (isPlaceHolder) {
            holder.placeHolder.visibility = View.VISIBLE
            holder.cdView.visibility = View.GONE
            return
        }
        val info = mList[position]
        holder.placeHolder.visibility = View.GONE
        holder.cdView.visibility = View.VISIBLE
        ImageLoadUtils.loadWithListener(
            activity,
            info.imgUrl,
            false,
            DiskCacheStrategy.AUTOMATIC,
            null,
            null,
            R.drawable.ic_banner,
            R.drawable.ic_banner,
            holder.ivImage)
        // info and position are captured at bind time. With both an href and a listener, only the
        // listener is called. With an href and no listener, the href is dispatched directly.
        // Without an href, a tap does nothing.
        holder.itemView.setOnClickListener {
            val href = info.href
            val listener = bannerClickListener
            if (href != null && listener != null) {
                listener.onAsapBannerClick(info, position)
            } else if (href != null) {
                URIDispatcherImp.dispatchURI(activity, href)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_ms_home_slideshow, parent, false)
        // Binding replaces this with an explicit pixel width unless the activity is finishing.
        if (mList.size == 1) {
            val layoutParams = view.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
        return RecyclerViewHolder(view)
    }

    interface AsapBannerClickListener {
        fun onAsapBannerClick(bannerDataInfo: AsapCdpDataInfo, position: Int)
    }

    @StabilityInferred(parameters = 0)
    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage: ImageView
        var placeHolder: ShimmerFrameLayout
        var cdView: CardView

        init {
            cdView = itemView.findViewById(R.id.cbh_card_view)
            ivImage = itemView.findViewById(R.id.iv_slideshow_banner)
            placeHolder = itemView.findViewById(R.id.cbh_card_place_holder)
        }
    }
}
