/*
 * Lists link-to-store steps from a list of strings. Each row shows its string as the description
 * and the holder's adapter position, as text, as the step number.
 */
package my.com.dorrevia.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.home.R

class LinkToStoreStepAdapter(data : MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_link_to_store,data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.ftv_desc,item).setText(R.id.ftv_num,holder.adapterPosition.toString())
    }
}
