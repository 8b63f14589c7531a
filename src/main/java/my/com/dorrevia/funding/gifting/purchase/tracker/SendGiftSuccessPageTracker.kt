/*
 * Reports analytics for the gift-sent page to CleverTap and to SPM click tracking. AdvPageTracker
 * receives the page-view SPM code, and onPageStart sends the CleverTap page view. The two click
 * handlers each push a giftingClick event from a new getMap payload plus a named clickName, and
 * then record an SPM click.
 */
package my.com.dorrevia.funding.gifting.purchase.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class SendGiftSuccessPageTracker(
    page: Any,
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(page, "TNGD.GIFTING.GIFTSENT.VIEW") {

    companion object {
        private const val GIFTING_CLICK = "giftingClick"
        private const val GIFT_SENT = "giftSent"
    }

    /**
     * A new map is built per call, so adding clickName for a click does not alter the page-view
     * payload.
     */
    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "gifting",
        "pageView" to GIFT_SENT
    )

    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", getMap())
    }

    fun onSendMessageClick() {
        getMap().apply {
            this["clickName"] = "shareGiftMessage"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.GIFTSENT.SHAREGIFTMESSAGE"))
        }
    }

    fun onBackToHomeClick() {
        getMap().apply {
            this["clickName"] = "backToHome"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.GIFTSENT.BACKHOMECLICK"))
        }
    }

}
