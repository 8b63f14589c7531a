/*
 * Reports SPM clicks for the try-again and done buttons of a failure page. Both are tagged with
 * the page AppEntryPoint reports as current, and both ids extend the page-view id passed to the
 * base class.
 */
package my.com.dorrevia.payment.duitnow.cb.tracker

import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class DncbFailTracker(page: Any) : AdvPageTracker(page, pageViewSpmId = "TNGAPP.PAY_DNCB.FAIL_PAGE_DNCB") {

    fun trackDncbFailTryAgainClick() {
        EventTrack.spmClick(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.FAIL_PAGE_DNCB.TryAgainBtn"))
    }

    fun trackDncbFailDoneClick() {
        EventTrack.spmClick(EventReportItem(AppEntryPoint.instance().currentPage(), "TNGAPP.PAY_DNCB.FAIL_PAGE_DNCB.DoneBtn"))
    }

}
