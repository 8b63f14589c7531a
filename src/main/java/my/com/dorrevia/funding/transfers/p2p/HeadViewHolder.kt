/*
 * RecyclerView holder that keeps the head-title view binding, whose root becomes the item view.
 */
package my.com.dorrevia.funding.transfers.p2p

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.funding.databinding.FundingItemHeadTitleViewBinding

class HeadViewHolder(val binding: FundingItemHeadTitleViewBinding) : RecyclerView.ViewHolder(binding.root)
