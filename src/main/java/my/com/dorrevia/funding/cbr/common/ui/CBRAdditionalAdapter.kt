/*
 * RecyclerView adapter that shows each CBRAdditionalBean's showAbleText in one text view per row
 * and reports taps through an optional OnItemClickListener with the row's position. The list is
 * fixed at construction, and a null list shows no rows.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.data.CBRAdditionalBean

class CBRAdditionalAdapter(private val mList: List<CBRAdditionalBean>?) : RecyclerView.Adapter<CBRAdditionalAdapter.RecyclerViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(viewHolder: RecyclerViewHolder, position: Int) {
        // A null list or item skips setText, so the row keeps whatever text its recycled view had;
        // the click listener below is still set.
        mList?.let { list ->
            list[position]?.let { info ->
                viewHolder.conent?.let {
                    it.setText(info.showAbleText.toValidString())
                }
            }
        }

        // position is captured at bind time, so a tap reports the index the row had when it was
        // last bound.
        viewHolder.conent?.let {
            it.setOnClickListener {
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(it, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.fund_item_additional_detail, viewGroup, false)
        return RecyclerViewHolder(v)
    }

    class RecyclerViewHolder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!) {
        var conent: FontTextView? = null

        init {
            // findViewById gives null if the layout lacks this id, and the ?.let calls in
            // onBindViewHolder then skip both text and click.
            conent = this.itemView.findViewById(R.id.cbr_additional_item)
        }
    }
}
