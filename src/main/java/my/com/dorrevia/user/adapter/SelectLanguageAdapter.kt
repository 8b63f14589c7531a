/*
 * Lists languages for selection. Each row shows the language text, refreshes its fonts, and shows
 * a check icon only where isSelectLanguage is set. A row click is passed to the
 * OnItemClickListener with the row view and its position. updateItemsData swaps in a whole new
 * list and rebinds every row.
 */
package my.com.dorrevia.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.multilingual.model.LanguageBean
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.user.R

class SelectLanguageAdapter(
    context: Context,
    mDate: List<LanguageBean>,
) : RecyclerView.Adapter<SelectLanguageAdapter.LanguageListHolder>() {

    private val context: Context = context
    private var mDate: List<LanguageBean> = mDate
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return mDate.size
    }


    /**
     * Keeps the given list reference without copying it. notifyDataSetChanged rebinds every row,
     * because the selected flag can move from one entry to another.
     */
    fun updateItemsData(list: List<LanguageBean>) {
        this.mDate = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageListHolder, position: Int) {
        val languageBean: LanguageBean = mDate.get(position)
        // Both branches are needed because holders are reused; without the GONE case a recycled
        // row could keep another language's check icon.
        if (languageBean.isSelectLanguage) {
            holder.ivLanguageSelect.visibility = View.VISIBLE
        } else {
            holder.ivLanguageSelect.visibility = View.GONE
        }
        holder.tvLanguageText.text = languageBean.languageText
        holder.tvLanguageText.refreshFonts()
        // The listener is read at click time, so one set after binding still receives clicks. The
        // position is the one captured at bind.
        holder.llLanguageItem.setOnClickListener { v ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(v, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageListHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.user_activity_select_language_list_item, parent, false)
        return LanguageListHolder(view)
    }

    /**
     * Looks up the three row views once per holder, so binding does not repeat findViewById.
     */
    inner class LanguageListHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var llLanguageItem: LinearLayout
        var tvLanguageText: FontTextView
        var ivLanguageSelect: ImageView

        init {
            llLanguageItem = itemView.findViewById<View>(R.id.ll_item_language) as LinearLayout
            tvLanguageText = itemView.findViewById<View>(R.id.tv_language_text) as FontTextView
            ivLanguageSelect = itemView.findViewById<View>(R.id.iv_language_select) as ImageView
        }
    }

}
