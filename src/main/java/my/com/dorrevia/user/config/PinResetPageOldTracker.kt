/*
 * Tracks the older PIN reset page under the page view id "a1117.b9594", with exposures and clicks
 * keyed by SPM ids below that prefix and fixed trace ids tagged onto its back, close and submit
 * buttons. The fail exposure and submit click send fresh EventTrackHelper entry params. The input
 * and success exposures send the last click parameters held by UserEventTrack.
 */
package my.com.dorrevia.user.config

import android.view.View
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.view.AdvPageTracker

class PinResetPageOldTracker(page: Any) : AdvPageTracker(page, "a1117.b9594") {

    private val pinResetSubmitBtnId = "PinResetPage.pinResetSubmitBtn"
    private val pinResetPageCloseBtnId = "PinResetPage.closeBtn"
    private val pinResetBackBtnId = "PinResetPage.backBtn"

    override fun onPageEnd() {
        // Runs the base page-end logic first and then reports the page end; it throws if the
        // inherited pageViewSpmId is null.
        super.onPageEnd()

        EventTrack.pageOnEnd(page, pageViewSpmId!!, values = EventTrackHelper.buildEntryParams())
    }

    fun onPinInputExpose() {
        EventTrack.spmExpose(
            page!!,
            "a1117.b9594.c23045",
            values = UserEventTrack.getLastClickParametric(),
        )
    }

    fun onPinResetFailExpose() {
        // Sends fresh entry params instead of the last click params used by the input and success
        // exposures.
        EventTrack.spmExpose(page, "a1117.b9594.c23120", "exposure", EventTrackHelper.buildEntryParams())
    }

    fun onPinResetSuccessExpose() {
        EventTrack.spmExpose(
            page!!,
            "a1117.b9594.c23119",
            values = UserEventTrack.getLastClickParametric(),
        )
    }

    fun onPinSetSubmitClick() {
        EventTrack.spmClick(page, "a1117.b9594.c23045.d42780", values = EventTrackHelper.buildEntryParams())
    }

    /**
     * Only tags the view with a fixed id through EventTrack; no event is reported here.
     */
    fun setPinResetBackBtnTraceId(backBtn: View) {
        EventTrack.setViewToolsTraceId(backBtn, pinResetBackBtnId)
    }

    fun setPinResetCloseBtnTraceId(closeBtn: View) {
        EventTrack.setViewToolsTraceId(closeBtn, pinResetPageCloseBtnId)
    }

    fun setPinResetSubmitBtnTraceId(submitBtn: View) {
        EventTrack.setViewToolsTraceId(submitBtn, pinResetSubmitBtnId)
    }
}
