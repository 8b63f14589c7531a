package my.com.dorrevia.transportation.rfid.tracker

import my.com.dorrevia.common.component.IPrototype

/**
 * Tracking of the OTP page of the RFID tag flow; the OTP screen reports through it with its own
 * page.
 */
interface RfidOtpTracker : IPrototype {

    fun onOtpPageBackBtnClick(page: Any)

    fun onOtpPageExpose(page: Any)

    fun onOtpPageResendOtpBtnClick(page: Any)

    fun onOtpPageSubmitOtpBtnClick(page: Any)
}
