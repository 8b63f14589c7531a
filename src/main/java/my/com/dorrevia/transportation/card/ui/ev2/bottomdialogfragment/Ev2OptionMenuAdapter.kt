/*
 * Binds each option row. The divider is hidden on the first row, and the status text and selected
 * indicator appear only when the item carries a non-empty status.
 */
package my.com.dorrevia.transportation.card.ui.ev2.bottomdialogfragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.R
import my.com.dorrevia.common.model.OptionMenuItem
import my.com.dorrevia.common.view.BaseOptionMenuAdapter

internal class Ev2OptionMenuAdapter :
    BaseOptionMenuAdapter<OptionMenuItem, BaseViewHolder>(R.layout.common_item_string_with_status) {

    override fun convert(holder: BaseViewHolder, item: OptionMenuItem) {
        // The index is looked up from the item rather than the holder, and position 0 marks the
        // first row, whose divider is hidden.
        val position = getItemPosition(item)
        val isFirst = position == 0
        val noStatus = item.itemStatus.isNullOrEmpty()
        holder.setGone(R.id.line, isFirst)
        holder.setGone(R.id.iv_selected_indicator, noStatus)
        holder.setGone(my.com.dorrevia.transportation.R.id.tv_status, noStatus)
        holder.setText(my.com.dorrevia.transportation.R.id.tv_status, item.itemStatus)
        holder.setText(R.id.tv_name, item.itemName)
    }
}
