/*
 * Payment detail row that fills the title, the content with a dash fallback, the content color and
 * an optional sub-content line from a SecureTapDetailModel.
 */
package my.com.dorrevia.user.adapter.viewholder

import android.view.View
import my.com.dorrevia.user.databinding.UserItemPaymentApprovalDetailBinding
import my.com.dorrevia.user.model.securetap.SecureTapDetailModel

class TotpPamentApprovalDetailViewHolder(
    private val binding: UserItemPaymentApprovalDetailBinding
) : AbsTotpApprovalDetailViewHolder(binding.root) {

    override fun bind(item: SecureTapDetailModel) {
        binding.ftvTitle.text = item.title

        // Content that is null, empty or only whitespace, such as "  ", shows "-" instead.
        if (item.content.isNullOrBlank()) {
            binding.ftvContent.text = "-"
        } else {
            binding.ftvContent.text = item.content
        }

        // The color is set on every bind, so a recycled row never keeps a previous item's color.
        binding.ftvContent.setTextColor(item.contentColor)

        binding.ftvSubContent.text = item.subContent

        // Hidden when subContent is null and shown otherwise, so a recycled holder follows
        // the current item.
        if (item.subContent == null) {
            binding.ftvSubContent.visibility = View.GONE
        } else {
            binding.ftvSubContent.visibility = View.VISIBLE
        }
    }
}
