package my.com.dorrevia.funding.reload.homeentry.bank.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundItemReloadBankBinding
import my.com.dorrevia.funding.model.IBankDisplayModel

/**
 * The online banking banks of the reload list: logo, name, and for a bank that cannot be used
 * now, the reason instead of the arrow (the row is dimmed and not enabled).
 */
class OnlineBankingListAdapter<T : IBankDisplayModel> :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.fund_item_reload_bank) {

    override fun convert(holder: BaseViewHolder, item: T) {
        val binding = FundItemReloadBankBinding.bind(holder.itemView)
        val iconRes = item.itemIconRes
        if (iconRes != null) {
            binding.ivBankLogo.setImageResource(iconRes)
        } else {
            binding.ivBankLogo.setImageDrawable(null)
        }
        binding.tvBankName.text = item.itemBankName.orEmpty()
        val disabled = item.isItemDisabled
        binding.tvDisableReason.isVisible = disabled && !item.itemDisableReasonText.isNullOrEmpty()
        binding.tvDisableReason.text = item.itemDisableReasonText.orEmpty()
        binding.ivRight.isVisible = !disabled
        holder.itemView.isEnabled = !disabled
        holder.itemView.alpha = if (disabled) 0.4f else 1f
    }
}
