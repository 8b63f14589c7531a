/*
 * Reports analytics for the OTP step of a registration flow, using the OTP page ids through
 * AbsRegisterFlowPageTracker. Request and verify outcomes are sent as behaviour events, and resend
 * and verify taps as SPM clicks; every call passes the inherited bizCode and params, so bizCode
 * must be set first.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class OtpVerifyRegisterFlowPageTracker(page: Any) : AbsRegisterFlowPageTracker(
    page,
    OTP_PAGE,
    OTP_PAGE_CONTENT
) {

    fun onOtpRequestError(data: String) {
        // If bizCode is null, bizCode!! throws a NullPointerException; the error text is sent
        // under the "error" key.
        EventTrack.behaviour("otp_request_error", bizCode!!, params) {
            it.put("error", data)
        }
    }

    fun onOtpRequestSuccess() {
        EventTrack.behaviour("otp_request_success", bizCode!!, params)
    }

    fun onOtpVerifyError(data: String) {
        EventTrack.behaviour("otp_verify_error", bizCode!!, params) {
            it.put("error", data)
        }
    }

    fun onOtpVerifySuccess() {
        EventTrack.behaviour("otp_verify_success", bizCode!!, params)
    }

    fun onResendClicked() {
        // Both page and bizCode must be non-null here.
        EventTrack.spmClick(page!!, OTP_PAGE_RESEND_BUTTON, bizCode!!, params)
    }

    fun onVerifyOtp() {
        EventTrack.spmClick(page!!, OTP_PAGE_INPUT_VERIFY, bizCode!!, params)
    }
}
