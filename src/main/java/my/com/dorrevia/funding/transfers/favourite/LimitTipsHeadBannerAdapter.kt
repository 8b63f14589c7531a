/*
 * Shows one banner row telling the user that the favourites list is full. The title and the body
 * are each looked up by translation key, with a string resource passed as the second argument.
 * FavouriteDividerItemDecoration checks for this adapter type and draws no divider under its row.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundingItemHeadLimitTipsBinding

internal class LimitTipsHeadBannerAdapter : RecyclerView.Adapter<LimitTipsHeadBannerAdapter.ViewHolder>() {

    class ViewHolder(val binding: FundingItemHeadLimitTipsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * There is always one row and the adapter holds no data, so every bind shows the same two
     * texts.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FundingItemHeadLimitTipsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            // Translation runs on every bind, and the second argument is a resource id rather than
            // a plain string.
            ftvLimitTipsTitle.text = translate("transfer.favourites.list.full.title", R.string.fund_limit_favourites_tips_title)
            ftvLimitTipsContent.text = translate("transfer.favourites.list.full.body", R.string.fund_limit_favourites_tips_content)
        }
    }
}
