/*
 * Shows a list of CDP tip images with rounded corners; tapping one opens its href and reports the
 * tap to an optional CbhTracker. update replaces the list and rebinds all rows. showPlaceHolder
 * switches rows to a placeholder view instead of the image. Both modes use the same row count, so
 * placeholders appear only for items already in the list.
 */
package my.com.dorrevia.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.databinding.ItemCbhTipsItemBinding
import my.com.dorrevia.home.moniter.CbhTracker

@StabilityInferred(parameters = 0)
class TipsAdapter(private val activity: FragmentActivity, private val cbhTracker: CbhTracker?) : RecyclerView.Adapter<TipsAdapter.ViewHolder>() {
    private var mList: List<CdpDataInfo> = ArrayList()
    private var isPlaceHolder = false
    /**
     * Corner radius in pixels, computed once from 8dp, e.g. 24px at density 3.
     */
    private val corner: Int

    init {
        corner = TngDensityUtil.dp2px(8)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun showPlaceHolder(show: Boolean) {
        isPlaceHolder = show
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(cdpDataInfo: List<CdpDataInfo>) {
        mList = cdpDataInfo
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // In placeholder mode the row returns before the image load and the tap handler are set.
        if (isPlaceHolder) {
            holder.binding.tipsPh.visibility = View.VISIBLE
            holder.binding.tipsImage.visibility = View.GONE
            return
        } else {
            holder.binding.tipsPh.visibility = View.GONE
            holder.binding.tipsImage.visibility = View.VISIBLE
        }
        // Loaded against the activity, with center cropping and corners rounded by the radius
        // above.
        ImageLoader.load(activity, mList[position].imgUrl)
            .transformers(CenterCrop(), RoundedCorners(corner))
            .into(holder.binding.tipsImage)
        // The href is read from the current list when the tap happens, at the position captured at
        // bind, and the tracker is called even when there is no href.
        ViewUtils.onThrottleClick(holder.binding.tipsImage) {
            val href = mList[position].href
            if (href != null) {
                URIDispatcherImp.dispatchURI(activity, href)
            }
            cbhTracker?.clickCbhTips(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = ItemCbhTipsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(val binding: ItemCbhTipsItemBinding) : RecyclerView.ViewHolder(binding.root)
}
