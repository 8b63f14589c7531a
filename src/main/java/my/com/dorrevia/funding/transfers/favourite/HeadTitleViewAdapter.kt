/*
 * Shows one header row with a title and a call-to-action text. Tapping the call-to-action runs the
 * listener through ViewUtils.onThrottleClick. Both texts are fixed when the adapter is built, so
 * changing them needs a new adapter.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.funding.databinding.FundingItemHeadTitleViewBinding

internal class HeadTitleViewAdapter(
    private val title: String,
    private val ctaTitle: String,
    val listener: () -> Unit
) : RecyclerView.Adapter<HeadTitleViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: FundingItemHeadTitleViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * There is always exactly one row, even when the title is empty.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FundingItemHeadTitleViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            ftvFavouriteTitle.text = title
            ftvViewAll.text = ctaTitle
            ViewUtils.onThrottleClick(ftvViewAll) {
                // The listener takes no arguments, so callers do not get the position or the view.
                listener()
            }
        }
    }
}
