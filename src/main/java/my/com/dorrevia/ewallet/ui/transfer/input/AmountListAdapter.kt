/*
 * Shows a grid of preset amount strings and keeps a single selected item. A tap reports the amount
 * through AmountCallback and logs a click event carrying it. It then marks that position selected
 * and redraws every item, so only one item shows the highlight. The host can preselect a position
 * the same way through itemHighLight. A null list shows nothing.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.ewallet.tracker.TrackerUtils
import my.com.dorrevia.ewallet.R

class AmountListAdapter(
        val list: MutableList<String>?,
        private val amountCallback: AmountCallback
) : RecyclerView.Adapter<AmountItemViewHold>() {

    /**
     * Index of the highlighted item; -1 means none, so no position matches it.
     */
    private var isSelectedPosition = -1
    private val eventTag = "TNGAPP.TRANSFER.DETAILS.DenomBtn"

    override fun getItemCount(): Int {
        return if (list == null) {
            0
        } else {
            list!!.size
        }
    }

    fun itemHighLight(position: Int) {
        list?.let {
            isSelectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: AmountItemViewHold, position: Int) {
        list?.let {
            val view: FontTextView = holder.itemView.findViewById(R.id.amount_tv)
            view.text = list!![position]
            // The position is captured when the item is bound; the full rebind after each
            // selection refreshes it.
            holder.itemView.setOnClickListener {
                val amount = list!![position]
                amountCallback.amountCallback(amount)
                val paramMap: MutableMap<String, String> = HashMap()
                paramMap["DenomAmount"] = amount
                TrackerUtils.click(this, eventTag, paramMap)
                isSelectedPosition = position
                notifyDataSetChanged()
            }

            // Colors are set on every bind, because recycled views would otherwise keep the
            // previous item's colors.
            val resColor = if (isSelectedPosition == position) {
                R.color.home_inbox_reloadcolor
            } else {
                R.color.color_282828
            }
            holder.itemView.findViewById<FontTextView>(R.id.rm_tv).setTextColor(ContextCompat.getColor(holder.itemView.context, resColor))
            holder.itemView.findViewById<FontTextView>(R.id.amount_tv).setTextColor(ContextCompat.getColor(holder.itemView.context, resColor))
            holder.itemView.isSelected = isSelectedPosition == position

            // The last entry hides rm_tv; for example, with five amounts only position 4 shows no
            // rm_tv.
            if (it.size - 1 == position) {
                holder.itemView.findViewById<FontTextView>(R.id.rm_tv).visibility = View.GONE
            } else {
                holder.itemView.findViewById<FontTextView>(R.id.rm_tv).visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountItemViewHold {
        // Inflating with a null parent drops the layout params set on the XML root.
        return AmountItemViewHold(LayoutInflater.from(parent.context).inflate(R.layout.item_transfer_contact_cny_ammount, null))
    }
}
