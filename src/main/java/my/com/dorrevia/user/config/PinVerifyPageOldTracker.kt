/*
 * Tracks the older PIN verify page under "a1117.b9579" and tags trace ids on its next, close and
 * forgot PIN buttons. Each click first stores a last click parameter in UserEventTrack, then sends
 * an SPM click with entry params; the two click ids differ only in their last segment.
 */
package my.com.dorrevia.user.config

import android.view.View
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.view.AdvPageTracker

class PinVerifyPageOldTracker(page: Any) : AdvPageTracker(page, "a1117.b9579") {

    /**
     * These trace ids use PinChangePage names.
     */
    private val ID_NEXT = "PinChangePage.pinChangeNextBtn"
    private val ID_CLOSE = "PinChangePage.closeBtn"
    private val ID_FORGOT_PIN = "PinChangePage.pinChangeForgotPinBtn"

    fun onForgetPinClick() {
        // Stores the forgot PIN choice in UserEventTrack before the click is sent.
        UserEventTrack.setLastClickParamForgetPin()
        EventTrack.spmClick(page, "a1117.b9579.c23028.d42772", values = EventTrackHelper.buildEntryParams())
    }

    fun onVerifyPinClick() {
        // Stores the submit choice the same way before its click.
        UserEventTrack.setLastClickParamSubmit()
        EventTrack.spmClick(page, "a1117.b9579.c23028.d42759", values = EventTrackHelper.buildEntryParams())
    }

    fun setCloseTraceId(view: View) {
        EventTrack.setViewToolsTraceId(view, ID_CLOSE)
    }

    fun setForgetPinTraceId(view: View) {
        EventTrack.setViewToolsTraceId(view, ID_FORGOT_PIN)
    }

    fun setNextTraceId(view: View) {
        EventTrack.setViewToolsTraceId(view, ID_NEXT)
    }
}
