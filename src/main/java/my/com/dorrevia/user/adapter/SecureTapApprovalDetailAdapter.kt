/*
 * Adapter for the secure-tap approval detail list. It inflates a
 * UserItemSecureApprovalDetailBinding for each row, not attached to the parent. Binding and
 * diffing are left to the shared base adapter.
 */
package my.com.dorrevia.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import my.com.dorrevia.user.adapter.viewholder.SecureTapApprovalDetailViewHolder
import my.com.dorrevia.user.databinding.UserItemSecureApprovalDetailBinding

class SecureTapApprovalDetailAdapter :
    AbsTotpApprovalDetailAdapter<SecureTapApprovalDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecureTapApprovalDetailViewHolder {
        return SecureTapApprovalDetailViewHolder(
            UserItemSecureApprovalDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
