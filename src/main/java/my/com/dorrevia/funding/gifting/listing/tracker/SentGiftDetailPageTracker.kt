/*
 * Tracks only the sent-gift details page view. AdvPageTracker receives the view SPM id, and
 * onPageStart pushes a CleverTap "giftingPageView" with pageView sentGiftDetails. No click events
 * are reported here.
 */
package my.com.dorrevia.funding.gifting.listing.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

class SentGiftDetailPageTracker(page: Any, private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()) : AdvPageTracker(page, "TNGD.GIFTING.SENTGIFTDETAILS.VIEW") {
    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", hashMapOf<String, Any>("appModule" to "gifting", "pageView" to "sentGiftDetails"))
    }
}
