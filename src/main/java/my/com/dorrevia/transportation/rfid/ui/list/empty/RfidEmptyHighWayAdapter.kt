/*
 * Renders an accordion of highway regions. Each row holds a title, an expand/collapse icon and a
 * nested three-column grid of highways, fed by a HighWayItemAdapter that is created anew on every
 * bind. The isExpand flag on each HighWayType is the shared state. Tapping a row's icon reports a
 * region event to the tracker, clears the flag on every other row, toggles its own flag, and
 * rebinds everything so each row re-reads its flag. Rows with isShowViewMore get a footer link
 * that opens viewMoreLink in a web container.
 */
package my.com.dorrevia.transportation.rfid.ui.list.empty

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.data.model.HighWayType
import my.com.dorrevia.transportation.rfid.ui.list.RfidListTracker

class RfidEmptyHighWayAdapter(val tracker: RfidListTracker) :
    BaseQuickAdapter<HighWayType, BaseViewHolder>(R.layout.transportation_empty_high_way_adapter) {

    private val viewMoreI18n = "rfid.empty.enableHighways.list.viewMore"

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: HighWayType) {
        holder.itemView.findViewById<FontTextView>(R.id.txt_title).text = item.region
        val gridLayoutManager = GridLayoutManager(holder.itemView.context, 3)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        val highwayAdapter = HighWayItemAdapter()
        // Caps the grid at six highways, two full rows of three; for example, a size of 9 shows
        // only entries 0 to 5.
        if (item.size > 6) {
            highwayAdapter.setList(item.highwayList!!.subList(0, 6))
        } else {
            highwayAdapter.setList(item.highwayList)
        }
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rv_service)
        val settingIcon = holder.itemView.findViewById<ImageView>(R.id.txt_setting)
        recyclerView.layoutManager = gridLayoutManager

        when {
            item.isExpand -> {
                recyclerView.visibility = View.VISIBLE
                settingIcon.setImageResource(R.drawable.transportation_collapse_icon)
            }
            else -> {
                recyclerView.visibility = View.GONE
                settingIcon.setImageResource(R.drawable.transportation_expand_icon)
            }
        }

        // Alternates the row background by adapter position: odd positions such as 1 and 3 get
        // tngd_FFFFFF, and even ones such as 0 and 2 get tngd_FAFAFA.
        if (getItemPosition(item) % 2 == 1) {
            holder.itemView.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    my.com.dorrevia.common.R.color.tngd_FFFFFF
                )
            )
        } else {
            holder.itemView.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    my.com.dorrevia.common.R.color.tngd_FAFAFA
                )
            )
        }

        if (item.isShowViewMore) {
            // The footer view is inflated on every bind because the grid adapter it attaches to is
            // also recreated each time.
            val view = View.inflate(holder.itemView.context, R.layout.transportation_item_highway_more_footer, null)
            view.findViewById<FontTextView>(R.id.txt_view_more).apply {
                text = viewMoreI18n.translate(R.string.transportation_rfid_empty_view_more)
                setOnClickListener {
                    WebViewMicroApp.splicingContainerTitleColorParameters(null, item.viewMoreLink)
                }
            }
            highwayAdapter.setFooterView(view)
        } else {
            highwayAdapter.removeAllFooterView()
        }

        recyclerView.adapter = highwayAdapter

        settingIcon.setOnClickListener {
            LogUtils.d("holder.adapterPosition ${holder.adapterPosition}")

            // Only the first three rows report a tracker event; taps on position 3 and beyond only
            // toggle the row.
            when (holder.adapterPosition) {
                0 -> {
                    tracker.onKVClick()
                }
                1 -> {
                    tracker.onNRClick()
                }
                2 -> {
                    tracker.onSRClick()
                }
            }

            // Keeps at most one row expanded: every row but the tapped one collapses before its
            // own flag flips, so tapping an open row leaves all rows closed.
            data.forEach {
                if (it != item) {
                    it.isExpand = false
                }
            }
            item.isExpand = !item.isExpand
            notifyDataSetChanged()
        }
    }
}
