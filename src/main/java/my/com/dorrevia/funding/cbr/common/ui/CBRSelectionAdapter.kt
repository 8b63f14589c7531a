/*
 * Binds each selectable item into a row. The row whose valueCode matches the stored recipent gets
 * the selected indicator and the highlight colour. Other rows are coloured by whether they are
 * enabled.
 */
package my.com.dorrevia.funding.cbr.common.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import javax.inject.Inject
import my.com.dorrevia.common.view.BaseDropDownAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.rpc.bean.ICbrSelectItem

@StabilityInferred(parameters = 0)
class CBRSelectionAdapter
 @Inject constructor(): BaseDropDownAdapter<ICbrSelectItem , BaseViewHolder>(
    R.layout.fund_item_duitnow_recipient_selection) {
    private var recipent = ""
    override fun convert(holder: BaseViewHolder, item: ICbrSelectItem) {
        val isSelected = item.valueCode() == this.recipent
        holder.setText(R.id.tv_title, item.showAbleName())
            .setGone(R.id.iv_selected_indicator, !isSelected)
        // The selected colour takes priority. The enabled or disabled grey only applies to rows
        // that are not selected.
        if (isSelected) holder.setTextColorRes(R.id.tv_title,my.com.dorrevia.common.R.color.tngd_0064FF)
        else  holder.setTextColorRes(R.id.tv_title,
            if(item.enable()) my.com.dorrevia.common.R.color.tngd_2E2E2F else my.com.dorrevia.common.R.color.tngd_B4B4B4 )

    }

    // Only changes rows bound after this call. Nothing here makes the rows bind again.
    fun setSelectReceipent(string : String) {
        this.recipent = string
    }

}
