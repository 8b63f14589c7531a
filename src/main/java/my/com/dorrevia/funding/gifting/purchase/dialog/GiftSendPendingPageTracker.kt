/*
 * Tracks the pending-gift dialog. When the page starts, it pushes a giftingPageView custom event
 * with module and page details to CleverTap. A primary-button click sends nothing.
 */
package my.com.dorrevia.funding.gifting.purchase.dialog

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class GiftSendPendingPageTracker(
        page: Any,
        private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AbsImageTipsDialogTracker(page, "TNGD.GIFTING.GIFTONTHEWAY.VIEW") {

    override fun onPageStart() {
        val eventDetails = HashMap<String, Any>().apply {
            put("appModule", "gifting")
            put("pageView", "giftOnTheWay")
        }
        cleverTapAPI.pushCustomEvent("giftingPageView", eventDetails)
    }

    /**
     * Intentionally empty, so button clicks add no event here.
     */
    override fun onPrimaryBtnClick() {}
}
