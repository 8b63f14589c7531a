/*
 * Tracks the newer PIN verify page: AdvPageTracker takes the 6-digit PIN exposure id, and the
 * submit tap is sent as an SPM click on the same page.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class PinVerifyPageTracker(page: Any) : AdvPageTracker(page, "TNGAPP.CHANGEPIN.6_DIGIT_PIN.Exposure") {

    fun onVerifyPinClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.CHANGEPIN.6_DIGIT_PIN.submitBtn"))
    }
}
