package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * Events of the pay page's auto-apply voucher banner: the toggle and the coach mark pointing at it,
 * reported on the page the tracker was made for.
 */
class AutoApplyVoucherTracker(private val page: Any) {

    /** The toggle's new state goes with the click. */
    fun trackAutoApplyVoucherToggle(status: Boolean) {
        EventTrack.spmClick(
            EventReportItem(page, TOGGLE_SPM, appData = mapOf(STATUS to if (status) "on" else "off"))
        )
    }

    fun trackAutoApplyVoucherCoachMarkExpose() {
        EventTrack.spmExpose(EventReportItem(page, COACH_MARK_SPM))
    }

    fun trackAutoApplyVoucherCoachMarkClick() {
        EventTrack.spmClick(EventReportItem(page, COACH_MARK_SPM))
    }

    private companion object {
        const val TOGGLE_SPM = "TNGAPP.PAYMENT.showCode.autoApplyVoucherToggle"
        const val COACH_MARK_SPM = "TNGAPP.PAYMENT.showCode.autoApplyVoucherCoachMark"
        const val STATUS = "status"
    }
}
