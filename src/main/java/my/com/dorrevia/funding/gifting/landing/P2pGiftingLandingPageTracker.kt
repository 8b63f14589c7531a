/*
 * Sends analytics for the gifting landing page. On page start it pushes a CleverTap page view, and
 * each of the three click handlers pushes a CleverTap giftingClick event plus an SPM click with
 * its own code. Every CleverTap map starts from newBaseMap, so all events share the module and
 * page fields, and the click handlers add a click name. The page-view SPM code is passed to
 * AdvPageTracker.
 */
package my.com.dorrevia.funding.gifting.landing

import com.clevertap.android.sdk.CleverTapAPI

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.gifting.data.GiftCardVO

class P2pGiftingLandingPageTracker(
    page: Any,
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) :
    AdvPageTracker(page, "TNGD.GIFTING.LANDING.VIEW") {
    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", newBaseMap())
    }


    /**
     * Returns a new map on every call, so keys added by one click do not carry into later events.
     */
    private fun newBaseMap(): HashMap<String, Any> {
        return hashMapOf(
            "appModule" to "gifting",
            "pageView" to "gifthubLandingPage",
        )
    }

    fun onSeeAllClick() {
        val party = newBaseMap().also {
            it["clickName"] = "seeAllGiftEntry"
        }
        cleverTapAPI.pushCustomEvent("giftingClick", party)
        EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.LANDING.SEEALLGIFTCLICK"))
    }

    fun onSendGiftClick() {
        val party = newBaseMap().also {
            it["clickName"] = "sendGift"
        }
        cleverTapAPI.pushCustomEvent("giftingClick", party)
        EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.LANDING.SENDGIFTCLICK"))
    }

    fun onGiftItemClick(giftCardVO: GiftCardVO) {
        // Any type other than exactly SEND is reported as received.
        val giftType = (if (giftCardVO.type == "SEND") "sent" else "received")
        val party = newBaseMap().also {
            it["clickName"] = "giftClick"
            it["giftType"] = giftType
        }
        cleverTapAPI.pushCustomEvent("giftingClick", party)
        EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.LANDING.GIFTCLICK"))
    }
}
