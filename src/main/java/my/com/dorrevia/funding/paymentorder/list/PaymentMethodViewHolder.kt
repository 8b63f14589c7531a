/*
 * Holds the payment method row binding. Unlike the card holders, it implements
 * DraggableViewHolder, and sortable stays false unless the constructor receives true.
 */
package my.com.dorrevia.funding.paymentorder.list

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.funding.databinding.FundPaydirectPaymethodBinding

internal class PaymentMethodViewHolder(
    val binding: FundPaydirectPaymethodBinding,
    override var sortable: Boolean = false
) : RecyclerView.ViewHolder(binding.root), DraggableViewHolder
