/*
 * Page tracker for the overseas spending drawer: page start reports a CleverTap page view and an
 * SPM exposure, and enableClick reports the enable tap to both, under the same page view name.
 */
package my.com.dorrevia.funding.visa.dashboard.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * Tracks the drawer that offers to turn overseas spending on: its exposure from the page
 * lifecycle, and the "enable now" tap.
 */
class VisaEnableOverseaSpendingBottomDialogTracker(page: Any) : AdvPageTracker(page) {
    /**
     * Shared by the page view and the click so both events carry the same pageView value.
     */
    private val pageViewName = "visaCardOverseasSpendingDrawer"

    override fun onPageStart() {
        super.onPageStart()
        CleverTapTracker.push(
            "visaCardPageView", mutableMapOf(
                "appModule" to "visa",
                "pageView" to pageViewName
            )
        )
        // The exposure id sits under CARD_DASHBOARD_PAGE while enableClick's id sits under
        // OVERSEAS_SPENDING_DRAWER; both use the page given to the constructor.
        EventTrack.spmExpose(
            EventReportItem(page, "TNGAPP.VISA.CARD_DASHBOARD_PAGE.OVERSEAS_SPENDING_DRAWER")
        )
    }

    fun enableClick() {
        // The module, page view and click name are added into the click event's map.
        CleverTapTracker.clickEvent {
            it.putAll(
                hashMapOf(
                    "appModule" to "visa",
                    "pageView" to pageViewName,
                    "clickName" to "enableOverseasSpendingDrawer"
                )
            )
        }
        EventTrack.spmClick(
            EventReportItem(page, "TNGAPP.VISA.OVERSEAS_SPENDING_DRAWER.ENABLE_OVERSEAS_SPENDING")
        )
    }
}
