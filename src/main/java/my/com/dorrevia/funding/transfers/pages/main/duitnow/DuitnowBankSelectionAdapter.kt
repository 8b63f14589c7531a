/*
 * Binds one Bank row of the DuitNow bank drop-down. Its enabled state, unavailable note, colours,
 * logo and tick all come from the item and from the bank passed in at construction.
 */
package my.com.dorrevia.funding.transfers.pages.main.duitnow

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseDropDownAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.model.Bank

/**
 * One bank per row (fund_item_duitnow_bank_selection): its logo and name, "unavailable" under a
 * bank that is not active, and the tick on the bank already chosen (matched by code).
 */
internal class DuitnowBankSelectionAdapter(private val selectedData: Bank?) :
    BaseDropDownAdapter<Bank, BaseViewHolder>(R.layout.fund_item_duitnow_bank_selection) {
    override fun convert(holder: BaseViewHolder, item: Bank) {
        // Only an explicit false disables the row; a null active leaves it enabled.
        val disabled = item.active == false
        holder.itemView.isEnabled = !disabled
        // The unavailable note is always set but is hidden unless the row is disabled.
        holder.setText(R.id.tv_title, item.name)
            .setText(
                R.id.tv_description,
                translate("transfer_home.duitnow.bank.unavailable", R.string.fund_duitnow_bank_unavailable)
            )
            .setGone(R.id.tv_description, !disabled)
        if (disabled) {
            holder.setTextColorRes(R.id.tv_title, my.com.dorrevia.common.R.color.tngd_282828_88)
                .setTextColorRes(R.id.tv_description, my.com.dorrevia.common.R.color.tngd_787878)
        } else {
            holder.setTextColorRes(R.id.tv_title, my.com.dorrevia.ewallet.library.ui.R.color.tngd_000000_DE)
        }
        val icon = holder.getView<ImageView>(R.id.iv_item_duitnow)
        // A non-empty URL is loaded with Glide; a null or empty one falls back to iconRes.
        if (item.iconUrl.isNullOrEmpty()) {
            icon.setImageResource(item.iconRes)
        } else {
            Glide.with(icon).load(item.iconUrl).into(icon)
        }
        // Matching is by code, so with no preselected bank every tick is hidden.
        holder.setGone(R.id.iv_selected_indicator, selectedData == null || selectedData.code != item.code)
    }
}
