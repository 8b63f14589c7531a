/*
 * Binds a list of GN regions to rows that show an icon and a localized name. Regions whose
 * showType is DISABLED are grayed out and get two extra labels. The list reference is kept as
 * given, and a null list counts as zero rows; notifyData replaces it wholesale and then redraws
 * every row. Row clicks go to the base class's mOnItemClickListener with the bound position.
 */
package my.com.dorrevia.payment.gn

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.adapter.BaseRegionListAdapter
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.api.bean.GnRegionResult.GnRegionListBean

class RegionListAdapter(val context: Context, countryData: List<GnRegionListBean>?) :
        BaseRegionListAdapter<RegionListAdapter.RecyclerViewHolder>() {

    /**
     * The empty initial list is overwritten in init, so a null countryData leaves mList null.
     */
    private var mList: List<GnRegionListBean>? = ArrayList<GnRegionListBean>()

    init {
        mList = countryData
    }

    /**
     * A region code "MY" looks up the key "cbh.regionname.my" and falls back to the display name;
     * an empty code skips the lookup.
     */
    private fun getCountryName(regionCode: String, defaultCountryName: String): String{
        if (regionCode.isEmpty()) {
            return defaultCountryName
        }
        val lowerCaseRegionCode = regionCode.lowercase()
        val result = translate("cbh.regionname.${lowerCaseRegionCode}", defaultCountryName)
        return result
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyData(countryData: List<GnRegionListBean>) {
        mList = countryData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Guards against a null list and against a position past the end, which can happen if the
        // list was swapped before rebinding.
        if (mList == null) return;
        if (mList!!.size <= position) {
            return
        }
        // The listener is replaced on every bind, so a recycled row reports the position of its
        // latest binding.
        holder.clCountry.setOnClickListener { view ->
            mOnItemClickListener?.onItemClick(view, position)
        }

        val countryInfo = mList!!.get(position)
        holder.tvName.text = getCountryName(countryInfo.region ?: "", countryInfo.displayName ?: "")

        val icon = countryInfo.icon
        // An icon resource id of 0 means no bundled icon, so the image is loaded from iconPath
        // instead.
        if (icon != 0) {
            holder.ivImage.setImageResource(icon)
        } else {
            ImageLoadUtils.load(
                holder.ivImage.context,
                countryInfo.iconPath,
                holder.ivImage
            )
        }

        // The match ignores case, so "disabled" also counts. Both branches set the text color, the
        // alpha and both labels, because recycled holders keep the state of their previous row.
        if ("DISABLED".equals(countryInfo.showType, ignoreCase = true)) {
            holder.gnOption.visibility = View.VISIBLE
            holder.findMore.visibility = View.VISIBLE
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.tngd_898989))
            holder.ivImage.alpha = 0.5f
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.tngd_282828))
            holder.ivImage.alpha = 1f
            holder.gnOption.visibility = View.GONE
            holder.findMore.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(my.com.dorrevia.payment.R.layout.region_list_item, parent, false)
        return RecyclerViewHolder(itemView)
    }

    /**
     * The two label texts are the same for every row, so they are set once when the holder is
     * created rather than on each bind.
     */
    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(my.com.dorrevia.payment.R.id.im_gn_item_icon)
        var clCountry: View = itemView.findViewById(my.com.dorrevia.payment.R.id.ll_item_country)
        var tvName: FontTextView = itemView.findViewById(my.com.dorrevia.payment.R.id.tv_gn_item_name)
        var gnOption: FontTextView = itemView.findViewById(my.com.dorrevia.payment.R.id.gn_option)
        var findMore: FontTextView = itemView.findViewById(my.com.dorrevia.payment.R.id.gn_find_more)

        init {
            gnOption.text = TNGLanguageStoreManager.getCopyWritingString("payment.gn.block_option", ResourceHelper.getString2(my.com.dorrevia.payment.R.string.payment_gn_option))
            findMore.text = TNGLanguageStoreManager.getCopyWritingString("payment.gn.block_more", ResourceHelper.getString2(my.com.dorrevia.payment.R.string.payment_find_more))
        }
    }
}
