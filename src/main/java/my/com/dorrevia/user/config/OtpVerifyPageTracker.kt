/*
 * Tracks the OTP verification page. Starting the page exposes the resend and verify buttons, and
 * the click methods reuse those same two SPM ids, so each button's exposure and click share one
 * id.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class OtpVerifyPageTracker(page: Any) : AdvPageTracker(
    page,
    "a895.b7993",
    "a895.b7993.c19193",
    "exposure"
) {

    override fun onPageStart() {
        onResendOtpExposure()
        onNextExposure()
    }

    fun onPhoneInvalid(phoneCode: String?, phone: String?, intentPurpose: String) {
        EventTrack.spmExpose(page, "a895.b7993.c19193", "OtpPhoneInvalid") {
            // A null code or number is sent as the text "null", since toString is called on a
            // nullable value.
            it["PHONE_CODE"] = phoneCode.toString()
            it["PHONE_NUMBER"] = phone.toString()
            it["INTENT_PURPOSE"] = intentPurpose
        }
    }

    fun onResendOtpClick() =
        EventTrack.spmClick(page, "a895.b7993.c19193.d34811")

    fun onVerifyOtpClick() =
        EventTrack.spmClick(page, "a895.b7993.c19193.d34810")

    private fun onResendOtpExposure() =
        EventTrack.spmExpose(page, "a895.b7993.c19193.d34811")

    private fun onNextExposure() =
        EventTrack.spmExpose(page, "a895.b7993.c19193.d34810")
}
