/*
 * Binds each DuitNow option row of a drop-down list. It sets the title, greys out and labels
 * disabled options, and shows a check indicator on the row that equals the selection passed in at
 * construction.
 */
package my.com.dorrevia.funding.transfers.pages.main.duitnow

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseDropDownAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.model.DuitNowConfig

internal class DuitnowTypeSelectionAdapter(private val selectedData: DuitNowConfig?) :
    BaseDropDownAdapter<DuitNowConfig, BaseViewHolder>(R.layout.fund_item_duitnow_type_selection) {
    override fun convert(holder: BaseViewHolder, item: DuitNowConfig) {
        // Every row gets the unavailable description, but it stays hidden unless the item is
        // disabled. The title colour set here is overwritten by the branch below.
        holder.itemView.isEnabled = !item.disabled
        holder.setText(R.id.tv_title, item.displayText)
            .setTextColorRes(R.id.tv_title, my.com.dorrevia.ewallet.library.ui.R.color.tngd_000000_DE)
            .setText(
                R.id.tv_description,
                translate(
                    "transfer_home.duitnow.option.unavailable",
                    R.string.fund_duitnow_transfer_type_option_unavailable
                )
            )
            .setGone(R.id.tv_description, !item.disabled)
        if (item.disabled) {
            holder.setTextColorRes(R.id.tv_title, my.com.dorrevia.common.R.color.tngd_282828_88)
                .setTextColorRes(R.id.tv_description, my.com.dorrevia.common.R.color.tngd_787878)
        } else {
            holder.setTextColorRes(R.id.tv_title, my.com.dorrevia.ewallet.library.ui.R.color.tngd_000000_DE)
        }
        // Compared with equals, so a null selectedData matches no row and every indicator stays
        // hidden.
        if (selectedData == item) {
            holder.setGone(R.id.iv_selected_indicator, false)
        } else {
            holder.setGone(R.id.iv_selected_indicator, true)
        }
    }
}
