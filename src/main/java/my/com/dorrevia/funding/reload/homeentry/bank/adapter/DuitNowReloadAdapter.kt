/*
 * Lists the DuitNow reload guide steps. Each string is one step and is bound together with its
 * position.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import my.com.dorrevia.funding.databinding.FundItemPointViewBinding
import my.com.dorrevia.funding.reload.homeentry.viewholder.DuitNowReloadItemViewHolder

/** The numbered steps of the DuitNow reload guide, one text each. */
class DuitNowReloadAdapter : ListAdapter<String, DuitNowReloadItemViewHolder>(StepDiff) {

    /**
     * Identity and content are both plain text equality. An edited step is therefore seen as one
     * row removed and another added, not as a changed row.
     */
    private object StepDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuitNowReloadItemViewHolder =
        DuitNowReloadItemViewHolder(FundItemPointViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DuitNowReloadItemViewHolder, position: Int) {
        // The adapter position goes with the text, so the first step arrives as position 0.
        holder.bind(position, getItem(position))
    }
}
