/*
 * Reports My Gifts page analytics on two channels. The view SPM id goes to AdvPageTracker, and
 * onPageStart pushes a CleverTap page view. Each tab click sends a CleverTap "giftingClick" with a
 * click name and an SPM click through EventTrack.
 */
package my.com.dorrevia.funding.gifting.listing.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class MyGiftsPageTracker(page: Any, private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()): AdvPageTracker(page, "TNGD.GIFTING.MYGFITS.VIEW") {
    /**
     * A new map is built on each call, so a clickName put into one event never carries over into
     * later events.
     */
    private fun getMap() = hashMapOf<String, Any>("appModule" to "gifting", "pageView" to "myGifts")
    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", getMap())
    }

    // Position 0 is the sent tab, any other position the received tab
    fun onTabSelected(position: Int) {
        // Destructuring one pair keeps the CleverTap click name and the SPM id matched to the same
        // tab.
        val (clickName, spmID) = if (position == 0) "sentTab" to "TNGD.GIFTING.MYGFITS.SENTTABCLICK" else "receivedTab" to "TNGD.GIFTING.MYGFITS.RECEIVEDTABCLICK"
        cleverTapAPI.pushCustomEvent("giftingClick", getMap().apply {
            put("clickName", clickName)
        })
        EventTrack.spmClick(EventReportItem(
            page =  page,
            spmId = spmID
        ))
    }
}
