/*
 * Shows help-center entries as rows of titles and reports taps to one optional listener. setData
 * swaps the list and redraws all rows, and a null list counts as zero items. Each row's click
 * passes its bound position to the listener, which can look the entry up through getItem.
 */
package my.com.dorrevia.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.HelpCenter

/**
 *
 * @param context : used to inflate item views
 * @param data : data source
 */
class HomeHelpCenterAdapter(
    private val context: Context,
    private var data: List<HelpCenter>? = null
) :
    RecyclerView.Adapter<HomeHelpCenterAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null

    /**
     * Returns null for a null or empty list. Otherwise it indexes directly, so the position must
     * be below the list size.
     */
    fun getItem(position: Int): HelpCenter? {
        if (!data.isNullOrEmpty()) {
            return data!![position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun setData(helpData: List<HelpCenter>?) {
        data = helpData
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    override fun onBindViewHolder(holder: HomeHelpCenterAdapter.ViewHolder, position: Int) {
        val title = data?.get(position)?.title
        LogUtils.d("title?.length  ${title?.length}")
        // A null title clears the text view, so a recycled view does not keep the previous title.
        holder.tvHelptxt.text = ""
        title?.let {
            holder.tvHelptxt.text = title
        }
        // The handler is set again on every bind, so a recycled view reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(it, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeHelpCenterAdapter.ViewHolder {
        // Inflates with the constructor's context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_home_help_center, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHelptxt: FontTextView = itemView.findViewById(R.id.tv_help_txt)
    }

}
