/*
 * Reports analytics for the denomination selection page to CleverTap and to SPM click tracking.
 * AdvPageTracker receives the page-view SPM code, and onPageStart pushes the CleverTap page view.
 * Every click handler sends a giftingClick CleverTap event built on getMap, followed by an SPM
 * click with its own code. The denomination handler is the only one here that adds an extra field
 * to the payload.
 */
package my.com.dorrevia.funding.gifting.purchase.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class GiftSubCategoryPageTracker(
    page: Any,
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(page, "TNGD.GIFTING.SELECTDENOM.VIEW") {

    companion object {
        private const val GIFTING_CLICK = "giftingClick"
        private const val GIFTING_SELECT_DENOM = "giftingSelectDenom"
    }

    /**
     * A fresh map is returned per call, so extra keys such as denom from one click do not appear
     * in later events.
     */
    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "gifting",
        "pageView" to GIFTING_SELECT_DENOM
    )

    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", getMap())
    }

    fun onBackClick() {
        getMap().apply {
            this["clickName"] = "selectDenomBack"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTDENOM.BACKCLICK"))
        }
    }

    /**
     * The chosen denomination string goes to CleverTap under the denom key, but the SPM click does
     * not include it.
     */
    fun onDenominationClick(value: String) {
        getMap().apply {
            this["clickName"] = "selectDenom"
            this["denom"] = value
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTDENOM.DENOMCLICK"))
        }
    }

    fun onContinueClick() {
        getMap().apply {
            this["clickName"] = "continue"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTDENOM.COTINUECLICK"))
        }
    }

    fun onFaqClick() {
        getMap().apply {
            this["clickName"] = "faq"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTDENOM.FAQ"))
        }
    }

    fun onTncClick() {
        getMap().apply {
            this["clickName"] = "tnc"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTDENOM.TNC"))
        }
    }

}
