/*
 * Tracks the received-gift detail page. The view SPM id goes to AdvPageTracker, and onPageStart
 * pushes a CleverTap page view. Each click handler sends a CleverTap "giftingClick" with its own
 * clickName, then an SPM click with a matching id. All events share getMap's attributes, tagged
 * with pageView receiverViewGift.
 */
package my.com.dorrevia.funding.gifting.listing.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class ReceiveGiftDetailPageTracker(page: Any, private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()) : AdvPageTracker(page, "TNGD.GIFTING.RECEIVERVIEWGIFT.VIEW") {

    /**
     * Each handler calls this for a fresh map, so the clickName it adds stays in its own event.
     */
    private fun getMap() = hashMapOf<String, Any>("appModule" to "gifting", "pageView" to "receiverViewGift")
    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", getMap())
    }

    fun onShareClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "receiverShareGift")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.RECEIVERVIEWGIFT.SHAREGIFT"
        ))
    }

    fun onViewGiftClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "viewGift")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.RECEIVERVIEWGIFT.VIEWGIFTCLICK"
        ))
    }

    /**
     * The drawer handlers use their own click names and SPM ids, different from onShareClick's, so
     * drawer actions are counted apart from the page's own buttons.
     */
    fun onDrawerSendGIftClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "sendAGift")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.RECEIVERVIEWGIFT.SENDAGIFT"
        ))
    }

    fun onDrawerShareClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "spreadTheWord")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.RECEIVERVIEWGIFT.SPREADTHEWORD"
        ))
    }
}
