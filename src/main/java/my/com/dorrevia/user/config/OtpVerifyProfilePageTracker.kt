/*
 * Tracks phone-number change results on the profile OTP page. The entry parameters are merged into
 * params once, at construction, and are sent with both the success and the failure exposures.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.view.PageTracker

class OtpVerifyProfilePageTracker(page: Any) :
    PageTracker(page, "a1117.b9605", null) {

    init {
        (params as HashMap<String, String>).putAll(EventTrackHelper.buildEntryParams())
    }

    fun onPhoneChangeSuccess() {
        EventTrack.spmExpose(page, "a1117.b9605.c23125", values = params)
    }

    fun onPhoneChangeFail() {
        EventTrack.spmExpose(page, "a1117.b9605.c23126", values = params)
    }
}
