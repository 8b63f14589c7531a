/*
 * Reports two sent-list actions: a row tap and the send-gift action. Each is sent as a CleverTap
 * "giftingClick" with its own click name and an SPM click. The class holds page directly rather
 * than extending AdvPageTracker. It uses pageView myGifts, like the My Gifts tracker.
 */
package my.com.dorrevia.funding.gifting.listing.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class SendGiftListTracker(private val page: Any, private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()) {
    private fun getMap() = hashMapOf<String, Any>("appModule" to "gifting", "pageView" to "myGifts")

    fun onItemClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "sentGiftSelect")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.MYGFITS.SENTGIFTSELECT"
        ))
    }

    /**
     * This action is reported as emptySendGift with a matching SPM id, which keeps it apart from
     * row selection.
     */
    fun onSendGiftClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "emptySendGift")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.MYGFITS.EMPTYSENDGIFT"
        ))
    }
}
