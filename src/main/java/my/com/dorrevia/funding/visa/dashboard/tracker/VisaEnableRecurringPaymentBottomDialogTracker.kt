/*
 * Tracks the drawer for turning on e-commerce use of a Visa card. An exposure is sent
 * automatically when the page starts, and a CTA method logs which of the drawer's two buttons was
 * pressed. Each event goes both to CleverTap and to the SPM tracker, using the page object given
 * to the constructor.
 */
package my.com.dorrevia.funding.visa.dashboard.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class VisaEnableRecurringPaymentBottomDialogTracker(page: Any) : AdvPageTracker(page) {
    private val pageViewName = "visaCardECommsToggleDrawer"

    private fun recurringPaymentBottomDialogExpose() {
        CleverTapTracker.push(
            "visaCardPageView", mutableMapOf(
                "appModule" to "visa",
                "pageView" to pageViewName
            )
        )
        EventTrack.spmExpose(
            EventReportItem(page, "TNGAPP.VISA.CARD_DASHBOARD_PAGE.VISA_ECOMMS_DRAWER")
        )
    }

    /**
     * The base start logic runs first, and then the drawer exposure is reported.
     */
    override fun onPageStart() {
        super.onPageStart()
        recurringPaymentBottomDialogExpose()
    }

    fun recurringPaymentBottomDialogCtaClick(isEnable: Boolean) {
        CleverTapTracker.clickEvent {
            it.putAll(
                hashMapOf(
                    "appModule" to "visa",
                    "pageView" to pageViewName,
                    "clickName" to if (isEnable) "enableECommsDrawer" else "cancelECommsDrawer"
                )
            )
        }
        // The SPM id is the drawer prefix plus a suffix chosen by isEnable; for true it becomes
        // TNGAPP.VISA.VISACARD_ECOMMS_TOGGLE_DRAWER.ENABLE_ECOMMS_DRAWER.
        EventTrack.spmClick(
            EventReportItem(page, "TNGAPP.VISA.VISACARD_ECOMMS_TOGGLE_DRAWER." + if(isEnable) "ENABLE_ECOMMS_DRAWER" else "CANCEL_ECOMMS_DRAWER")
        )
    }
}
