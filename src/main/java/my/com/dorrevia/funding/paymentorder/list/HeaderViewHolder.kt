/*
 * Holds the binding for a list header row, with its root view as the item view.
 */
package my.com.dorrevia.funding.paymentorder.list

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.funding.databinding.FundPaydirectHeaderBinding

internal class HeaderViewHolder(val binding: FundPaydirectHeaderBinding)
    : RecyclerView.ViewHolder(binding.root)
