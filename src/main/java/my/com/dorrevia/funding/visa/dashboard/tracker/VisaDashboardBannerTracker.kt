/*
 * Records banner analytics for the Visa card dashboard, sending every event twice. One copy is a
 * CleverTap event with a property map; the other is an SPM click or exposure report tied to the
 * page object passed to the constructor. The two generic methods take their CleverTap names and
 * SPM ids from a VisaDashboardBannerTrackingConfig, so one tracker serves any banner that has a
 * config. The FX method takes no config, and all of its values are fixed in the code.
 */
package my.com.dorrevia.funding.visa.dashboard.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig

class VisaDashboardBannerTracker(page: Any) : AdvPageTracker(page) {

    /**
     * Shared pageView value for the config-driven click and exposure methods; the FX exposure
     * sends its own page name instead.
     */
    private val pageViewName = "visaCardDashboard"

    /**
     * Fills the map handed to the clickEvent lambda, then reports the config's click SPM id.
     */
    fun trackBannerClick(trackingConfig: VisaDashboardBannerTrackingConfig) {
        CleverTapTracker.clickEvent {
            it.putAll(
                hashMapOf(
                    "appModule" to "visa",
                    "pageView" to pageViewName,
                    "clickType" to "button",
                    "clickName" to trackingConfig.cleverTapClickName
                )
            )
        }
        EventTrack.spmClick(
            EventReportItem(
                page,
                spmId = trackingConfig.clickSpmId
            )
        )
    }

    fun trackBannerExposure(trackingConfig: VisaDashboardBannerTrackingConfig) {
        CleverTapTracker.push(
            "visaCardExposure", mutableMapOf(
                "appModule" to "visa",
                "pageView" to pageViewName,
                "bannerName" to trackingConfig.cleverTapBannerName
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                page,
                spmId = trackingConfig.exposureSpmId
            )
        )
    }

    /**
     * Every value here, including the SPM id and the pageView, is hard-coded rather than read from
     * a config.
     */
    fun trackFxOverseasSpendingBannerExposure() {
        CleverTapTracker.push(
            "visaCardExposure", hashMapOf(
                "appModule" to "visa",
                "pageView" to "visaCardFXDashboard",
                "clickName" to "overseasSpendingReminderBanner"
            )
        )
        EventTrack.spmExpose(
            EventReportItem(page, "TNGAPP.VISA.FX_DASHBOARD.OVERSEAS_REMINDER_BANNER")
        )
    }

}
