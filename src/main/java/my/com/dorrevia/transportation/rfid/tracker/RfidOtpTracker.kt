package my.com.dorrevia.transportation.rfid.tracker

/**
 * Tracking of the OTP page of the RFID tag flow; the OTP screen reports through it with its own
 * page.
 */
interface RfidOtpTracker {

    fun onOtpPageBackBtnClick(page: Any)

    fun onOtpPageExpose(page: Any)

    fun onOtpPageResendOtpBtnClick(page: Any)

    fun onOtpPageSubmitOtpBtnClick(page: Any)
}
