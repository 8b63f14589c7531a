/*
 * Binds a list of region entries into cards, each with a rounded, center-cropped background image
 * and a localized region name, and can replace the list with six blank placeholder rows.
 * notifyData and showPlaceHolder each replace mList, set isPlaceHolder and redraw every row.
 * onBindViewHolder reads that flag to show either the placeholder view or the real card. A card's
 * image comes from the remote background map first, then a bundled local resource, then a plain
 * grey fill.
 */
package my.com.dorrevia.home.dialogs.crossboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import my.com.dorrevia.common.R
import my.com.dorrevia.common.adapter.BaseRegionListAdapter
import my.com.dorrevia.common.aliservice.amcs.HomeCbAmcsCenter
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.bean.cbhLocalBgMap
import my.com.dorrevia.home.databinding.ItemCbhRegionItemBinding
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.payment.api.bean.GnRegionResult

class RegionListDynamicBgAdapter(
    val context: Context,
    countryData: List<GnRegionResult.GnRegionListBean>?,
    private val cbhI18n: CbhI18n?
) : BaseRegionListAdapter<RegionListDynamicBgAdapter.ViewHolder>() {
    /**
     * This list is null until data arrives. getItemCount reports 0 for null, and onBindViewHolder
     * returns early on null or empty.
     */
    private var mList: List<GnRegionResult.GnRegionListBean>? = countryData
    // Half of the screen width minus 46dp, scaled down by the image aspect ratio
    private val itemHeight =
        (((TngDensityUtil.getScreenWidth() - TngDensityUtil.dp2px(46f)) / 2f) / aspectRatio + 0.5f) .toInt()
    private val corner = TngDensityUtil.dp2px(8)
    /**
     * True while mList holds the empty beans from showPlaceHolder; notifyData sets it back to
     * false.
     */
    private var isPlaceHolder = false

    inner class ViewHolder(val binding: ItemCbhRegionItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Picks the image source in priority order: a non-empty remote URL, else a non-zero local
     * resource id, else the grey color. The error fallback is the local resource when one exists,
     * otherwise grey, so a failed remote load still shows the bundled image.
     */
    private fun setRegionImage(countryBean: GnRegionResult.GnRegionListBean, holder: ViewHolder) {
        val bgData = HomeCbAmcsCenter.cbhBgMap[countryBean.region]
        val url = bgData?.bg_list_item ?: ""
        val imgV = holder.binding.ivRegion
        val bgDataLocal = cbhLocalBgMap[countryBean.region]
        val localBg = bgDataLocal?.bg_list_item ?: 0
        val defaultRes = ColorDrawable(ContextCompat.getColor(context, R.color.tngd_E9E9E9))
        var imageLoader = if (url.isNotEmpty()) {
            ImageLoader.load(context, url);
        } else if (localBg != 0) {
            ImageLoader.load(context, localBg)
        } else {
            ImageLoader.load(context, defaultRes)
        }
        imageLoader = if (localBg != 0) {
            imageLoader.error(localBg)
        } else {
            imageLoader.error(defaultRes)
        }
        imageLoader.transformers(CenterCrop(), RoundedCorners(corner)).into(imgV)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyData(countryData: List<GnRegionResult.GnRegionListBean>) {
        isPlaceHolder = false
        this.mList = countryData
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showPlaceHolder(show: Boolean) {
        isPlaceHolder = true
        val mList = mutableListOf<GnRegionResult.GnRegionListBean>()
        // 0..5 is inclusive, so six placeholder beans are added.
        for (index in 0..5) {
            mList.add(GnRegionResult.GnRegionListBean())
        }
        this.mList = ArrayList(mList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (this.mList.isNullOrEmpty())
            return
        var param = holder.binding.ivRegion.layoutParams
        // The real image and the placeholder image get the same computed height, so switching
        // modes does not change the row size.
        param.height = itemHeight
        holder.binding.ivRegion.layoutParams = param

        param = holder.binding.ivPh.layoutParams
        param.height = itemHeight
        holder.binding.ivPh.layoutParams = param
        if (isPlaceHolder) {
            holder.binding.flRegion.visibility = View.GONE
            holder.binding.regionPh.visibility = View.VISIBLE
        } else {
            holder.binding.flRegion.visibility = View.VISIBLE
            holder.binding.regionPh.visibility = View.GONE
            val regionBean = mList?.get(position) ?: return
            setRegionImage(regionBean, holder)
            // The click hands the clicked view and the position captured at bind time to
            // mOnItemClickListener.
            ViewUtils.onThrottleClick(holder.binding.flRegion) {
                mOnItemClickListener?.onItemClick(it, position)
            }
            // Falls back to the raw displayName when cbhI18n is null or returns null. A missing
            // region or name is passed as an empty string.
            holder.binding.tvRegion.text = cbhI18n?.getCountryName(regionBean.region ?: "", regionBean.displayName ?: "") ?: regionBean.displayName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemCbhRegionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}

/**
 * Width-to-height ratio of the card image, used only to derive itemHeight.
 */
private const val aspectRatio = 2.578f
