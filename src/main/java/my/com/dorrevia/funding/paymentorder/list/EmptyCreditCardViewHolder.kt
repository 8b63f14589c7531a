/*
 * Holds the binding for the empty credit card row, with its root view as the item view.
 */
package my.com.dorrevia.funding.paymentorder.list

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.funding.databinding.FundPaydirectEmptyCreditcardBinding

internal class EmptyCreditCardViewHolder(val binding: FundPaydirectEmptyCreditcardBinding)
    : RecyclerView.ViewHolder(binding.root)
