/*
 * Detail row that shows a SecureTapDetailModel's title and content exactly as given, with no
 * fallback for empty content and no color or sub-content handling.
 */
package my.com.dorrevia.user.adapter.viewholder

import my.com.dorrevia.user.databinding.UserItemSecureApprovalDetailBinding
import my.com.dorrevia.user.model.securetap.SecureTapDetailModel

class SecureTapApprovalDetailViewHolder(
    private val binding: UserItemSecureApprovalDetailBinding
) : AbsTotpApprovalDetailViewHolder(binding.root) {

    override fun bind(item: SecureTapDetailModel) {
        binding.ftvTitle.text = item.title
        binding.ftvContent.text = item.content
    }
}
