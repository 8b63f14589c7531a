/*
 * Holds the binding for a credit card row, with its root view as the item view.
 */
package my.com.dorrevia.funding.paymentorder.list

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.funding.databinding.FundPaydirectCreditcardBinding

internal class CreditCardViewHolder(val binding: FundPaydirectCreditcardBinding)
    : RecyclerView.ViewHolder(binding.root)
