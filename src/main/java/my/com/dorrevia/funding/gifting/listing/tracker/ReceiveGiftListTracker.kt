/*
 * Reports a tap on a received-gift row as a CleverTap "giftingClick" event plus an SPM click.
 * Unlike the page trackers, it keeps page itself instead of extending AdvPageTracker. It tags
 * events with the same pageView value, myGifts, that MyGiftsPageTracker uses.
 */
package my.com.dorrevia.funding.gifting.listing.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class ReceiveGiftListTracker(private val page: Any, private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()) {
    private fun getMap() = hashMapOf<String, Any>("appModule" to "gifting", "pageView" to "myGifts")

    fun onItemClick() {
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", "receivedGiftSelect")
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = "TNGD.GIFTING.MYGFITS.RECEIVEDGIFTSELECT"
        ))
    }
}
