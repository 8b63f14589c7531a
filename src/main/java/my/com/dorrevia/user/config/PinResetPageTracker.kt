/*
 * Base for PIN reset page trackers. Subclasses pass the page, the page view id and the exposure id
 * up to AdvPageTracker, and supply the SPM ids for the submit click, the strong PIN hint exposure
 * and the success toast exposure. Each method is open, so an override that skips super drops the
 * SPM report.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

abstract class PinResetPageTracker(
    page: Any,
    pageViewSpmId: String?,
    exposureSpmId: String?,
    private val submitSpmId: String,
    private val hintExposureSpmId: String,
    private val successSpmId: String,
) : AdvPageTracker(page, pageViewSpmId, exposureSpmId) {

    open fun onSubmitBtnClick() {
        EventTrack.spmClick(EventReportItem(page, submitSpmId))
    }

    open fun onStrongPinHintExposure() {
        EventTrack.spmExpose(EventReportItem(page, hintExposureSpmId))
    }

    open fun onSuccessToastExposure() {
        EventTrack.spmExpose(EventReportItem(page, successSpmId))
    }
}
