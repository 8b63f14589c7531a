/*
 * Reports analytics for the gift preview page to two channels: CleverTap custom events through
 * pushCustomEvent, and SPM clicks through EventTrack. The page-view SPM code is handed to
 * AdvPageTracker, and onPageStart sends the CleverTap page view. Each click method sends both a
 * CleverTap event and an SPM click. Every CleverTap payload starts from the base map that getMap
 * builds.
 */
package my.com.dorrevia.funding.gifting.purchase.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class GiftConfirmAndPayPageTracker(
    page: Any,
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(page, "TNGD.GIFTING.PREVIEWGIFT.VIEW") {

    companion object {
        private const val GIFTING_CLICK = "giftingClick"
        private const val GIFTING_PREVIEW_GIFT = "giftingPreviewGift"
    }

    /**
     * Builds a new map on every call, so the clickName added by one click handler never leaks into
     * the next event or into the page-view payload.
     */
    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "gifting",
        "pageView" to GIFTING_PREVIEW_GIFT
    )

    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", getMap())
    }

    fun onBackClick() {
        // The map with clickName added goes to CleverTap, while the SPM click carries only the
        // page and its own code.
        getMap().apply {
            this["clickName"] = "giftPreviewBack"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.PREVIEWGIFT.BACKCLICK"))
        }
    }

    fun onReloadClick() {
        getMap().apply {
            this["clickName"] = "reload"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.PREVIEWGIFT.RELOADCLICK"))
        }
    }

    fun onSendGiftClick() {
        getMap().apply {
            this["clickName"] = "sendGift"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.PREVIEWGIFT.SENDGIFTCLICK"))
        }
    }

}
