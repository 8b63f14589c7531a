/*
 * Extends AbsTotpApprovalDetailAdapter by creating its rows: each one inflates the payment
 * approval detail item layout and wraps the binding in the matching view holder.
 */
package my.com.dorrevia.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Inject

import my.com.dorrevia.user.adapter.viewholder.TotpPamentApprovalDetailViewHolder
import my.com.dorrevia.user.databinding.UserItemPaymentApprovalDetailBinding

@StabilityInferred(parameters = 0)
class TotpPaymentApprovalDetailAdapter @Inject constructor() :
    AbsTotpApprovalDetailAdapter<TotpPamentApprovalDetailViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TotpPamentApprovalDetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToParent false sizes the root from its layout params, and
        // leaves adding the row to the RecyclerView.
        val binding = UserItemPaymentApprovalDetailBinding.inflate(inflater, parent, false)
        return TotpPamentApprovalDetailViewHolder(binding)
    }
}
