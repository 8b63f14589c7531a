/*
 * Declares highlight type constants and a list adapter that loads each VisaHighlightItem's image
 * into the holder's ImageView.
 */
package my.com.dorrevia.funding.visa.dashboard

import com.chad.library.adapter.base.BaseQuickAdapter

import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.funding.R

const val VISA_CDP_TYPE_GUIDE = "USER_GUIDE"
const val VISA_CDP_TYPE_OUTAPP = "OUTAPP"
const val VISA_CDP_TYPE_GOKREDIT = "GOKREDIT"

class VisaDashboardHighlightAdapter :
    BaseQuickAdapter<VisaHighlightItem, VisaHighlightHolder>(R.layout.fund_item_visa_dashboard_highlight) {

    override fun convert(holder: VisaHighlightHolder, item: VisaHighlightItem) {
        holder.iv
            .apply {
                // The same white background drawable is passed for both fallback slots, so pending
                // and failed loads look alike.
                ImageLoadUtils.loadWithPlaceholder(
                    context,
                    item.imgUrl,
                    R.drawable.fund_bg_fffff_8,
                    R.drawable.fund_bg_fffff_8,
                    this
                )
            }
    }

}
