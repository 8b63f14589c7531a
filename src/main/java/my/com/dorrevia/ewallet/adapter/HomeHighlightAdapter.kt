/*
 * Binds HomeHighlight items to RecyclerView rows inflated from item_home_highlight. updateData
 * replaces the whole list and redraws every row. Each bind shows the item's imgLink in iv_icon,
 * toggles the edge spacers, wires the click to the registered OnItemClickListener and reports an
 * exposure.
 */
package my.com.dorrevia.ewallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.iap.ac.android.gradient.o1.a_2
import my.com.dorrevia.common.model.HomeHighlight
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.manager.ExposureManager
import my.com.dorrevia.ewallet.tracker.HomeTracker

class HomeHighlightAdapter(private val context: Context,
                           private val tracker: HomeTracker,
                           private var highlights: MutableList<HomeHighlight>? = null) :
        RecyclerView.Adapter<HomeHighlightAdapter.ViewHolder>() {
    private var listener: OnItemClickListener? = null

    /**
     * Returns null for a null or empty list; otherwise it indexes directly, so position must be
     * below getItemCount.
     */
    fun getItem(position: Int): HomeHighlight? {
        return if (highlights == null || highlights!!.isEmpty()) null else highlights!![position]
    }

    override fun getItemCount(): Int {
        return if (highlights == null || highlights!!.isEmpty()) 0 else highlights!!.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun updateData(data: MutableList<HomeHighlight>) {
        this.highlights = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (highlights == null || highlights!!.isEmpty()) return
        val highlight = highlights!![position]

        // The first item shows the left spacer and the last item shows the right one; a single
        // item at position 0 shows both.
        if (position == 0) {
            holder.itemView.findViewById<Space>(R.id.space_left).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<Space>(R.id.space_left).visibility = View.GONE
        }

        a_2.b.load(context, highlight.imgLink)
        .into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))

        /**
         * add右侧宽度
         */
        if (position == highlights!!.size - 1) {
            holder.itemView.findViewById<Space>(R.id.space_right).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<Space>(R.id.space_right).visibility = View.GONE
        }

        // The listener is read at click time, so one set after binding still receives clicks, with
        // the position captured at bind.
        holder.itemView.setOnClickListener({ v -> listener?.onItemClick(v, position) })

        // Runs on every bind, so rebinding a row reports it again. Both trackers get the 1-based
        // slot (position 0 is sent as 1), and ExposureManager is called only when imgLink is
        // non-null.
        tracker.trackExposure("HIGHLIGHTS_BANNER", position + 1)
        highlight.imgLink?.let {
            ExposureManager.highlightsExposed(position + 1, it,
                    highlight.actionLink)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_highlight, parent, false)
        return ViewHolder(view)
    }

    /**
     * 广告位view holder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
