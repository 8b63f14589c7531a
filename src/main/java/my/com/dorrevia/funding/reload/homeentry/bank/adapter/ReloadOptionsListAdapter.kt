/*
 * Lists overseas partners. convert fills each row's name and loads its logo with Glide, and one
 * item click listener set in init handles every tap.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.adapter

import android.app.Activity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.ItemReloadOptionsListBinding
import my.com.dorrevia.funding.model.PartnerModel
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionTracker

/**
 * The overseas partners that can send money into the wallet: logo and name; a tap is tracked and
 * opens the partner's page.
 */
class ReloadOptionsListAdapter(private val tracker: ReloadInternationOptionTracker?) :
    BaseQuickAdapter<PartnerModel, BaseViewHolder>(R.layout.item_reload_options_list) {

    /**
     * The listener is set once, when the adapter is built. It reads the item at the tapped
     * position when the tap happens.
     */
    init {
        setOnItemClickListener { _, view, position ->
            val item = getItem(position)
            // The tap is tracked before the URL check, so a partner without a URL is still
            // counted. A null tracker skips tracking.
            tracker?.onOverSeaPartnersClick(item.partnerName.orEmpty())
            val url = item.partnerURL
            if (!url.isNullOrEmpty()) {
                // The safe cast gives null when the row's context is not an Activity.
                WebViewMicroApp.start(view.context as? Activity, url)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PartnerModel) {
        val binding = ItemReloadOptionsListBinding.bind(holder.itemView)
        binding.tvPartnerName.text = item.partnerName.orEmpty()
        // Glide ties the load to the image view, so a recycled row's new load replaces the old
        // one.
        Glide.with(binding.ivPartnerLogo).load(item.partnerLogo).into(binding.ivPartnerLogo)
    }
}
