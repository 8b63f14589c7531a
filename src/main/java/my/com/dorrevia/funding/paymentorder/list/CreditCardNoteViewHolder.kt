/*
 * Holds the binding for the credit card note row, with its root view as the item view.
 */
package my.com.dorrevia.funding.paymentorder.list

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.funding.databinding.FundPaydirectCreditcardNoteBinding

internal class CreditCardNoteViewHolder(val binding: FundPaydirectCreditcardNoteBinding)
    : RecyclerView.ViewHolder(binding.root)
