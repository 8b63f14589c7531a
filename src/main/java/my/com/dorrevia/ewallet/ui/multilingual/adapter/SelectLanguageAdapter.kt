/*
 * Binds a list of LanguageBean entries to rows inflated from item_language_list, showing each
 * entry's text and a tick image only on the selected one. Row taps go to an optional listener by
 * position. updateItemsData swaps the whole list and triggers a full rebind.
 */
package my.com.dorrevia.ewallet.ui.multilingual.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.model.LanguageBean
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.R

class SelectLanguageAdapter(private val context: Context, languageItems: List<LanguageBean>?) : RecyclerView.Adapter<SelectLanguageAdapter.LanguageListHolder>() {

  private var itemClickListener: OnItemClickListener? = null

  /**
   * Set from the constructor and replaced by updateItemsData; item count and binding read it
   * directly.
   */
  private var items: List<LanguageBean>? = null

  init {
    this.items = languageItems
  }

  override fun getItemCount(): Int {
    return items!!.size
  }

  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.itemClickListener = listener
  }

  fun updateItemsData(languageItems: List<LanguageBean>) {
    this.items = languageItems
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: LanguageListHolder, position: Int) {
    val data: LanguageBean = items!![position]

    // Visibility is set on both branches because holders are recycled and may still show a
    // previous row's tick.
    if (data.isSelectLanguage) {
      holder.ivLanguageSelect.visibility = View.VISIBLE
    } else {
      holder.ivLanguageSelect.visibility = View.GONE
    }
    holder.tvLanguageText.text = data.languageText
    // The position captured here is the one at bind time; the listener gets the tapped row view
    // and that index.
    holder.llLanguageItem.setOnClickListener { view ->
      if (itemClickListener != null) {
        itemClickListener?.onItemClick(view, position)
      }
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageListHolder {
    val inflater = LayoutInflater.from(context)
    val v: View = inflater.inflate(R.layout.item_language_list, parent, false)
    return LanguageListHolder(v)
  }

  /**
   * Looks up the three row views once per inflated view, so binding does not search the view tree
   * each time.
   */
  inner class LanguageListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var llLanguageItem: LinearLayout = itemView.findViewById(R.id.ll_item_language)
    var tvLanguageText: FontTextView = itemView.findViewById(R.id.tv_language_text)
    var ivLanguageSelect: ImageView = itemView.findViewById(R.id.iv_language_select)
  }

}
