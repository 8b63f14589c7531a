package my.com.dorrevia.common.adapter

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.payment.api.bean.GnRegionResult

/**
 * A region list adapter: it shows the regions it is given and reports a tapped row's position to
 * the click listener. Adapters with a loading placeholder override showPlaceHolder.
 */
abstract class BaseRegionListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /**
     * Replaces the shown regions with countryData and redraws the list.
     */
    abstract fun notifyData(countryData: List<GnRegionResult.GnRegionListBean>)

    open fun showPlaceHolder(show: Boolean) {
    }
}
