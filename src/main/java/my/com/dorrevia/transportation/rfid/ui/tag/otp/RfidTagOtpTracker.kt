/*
 * Reports analytics events for an OTP page through the RfidOtpTracker interface. Each callback
 * passes the page object it receives, together with a fixed identifier, to the inherited
 * spmClickOld for button presses or to spmExposeOld for the page view.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.otp

import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.rfid.tracker.RfidOtpTracker

/**
 * No page is given at construction, so each method takes the page as an argument and forwards it
 * with its identifier on every call.
 */
class RfidTagOtpTracker : TransportationPageTracker(Companion, ""), RfidOtpTracker {

    companion object {
        private const val TNGAPP_RFID_OTP_PAGE = "TNGAPP.RFID.OTP_PAGE"
        private const val TNGAPP_RFID_OTP_PAGE_BACK_BTN = "TNGAPP.RFID.OTP_PAGE.BackBtn"
        private const val TNGAPP_RFID_OTP_PAGE_RESEND_OTP_BTN = "TNGAPP.RFID.OTP_PAGE.ResendOtpBtn"
        private const val TNGAPP_RFID_OTP_PAGE_SUBMIT_OTP_BTN = "TNGAPP.RFID.OTP_PAGE.SubmitOtpBtn"
    }

    override fun onOtpPageBackBtnClick(page: Any) {
        spmClickOld(page, TNGAPP_RFID_OTP_PAGE_BACK_BTN)
    }

    override fun onOtpPageExpose(page: Any) {
        spmExposeOld(page, TNGAPP_RFID_OTP_PAGE)
    }

    override fun onOtpPageResendOtpBtnClick(page: Any) {
        spmClickOld(page, TNGAPP_RFID_OTP_PAGE_RESEND_OTP_BTN)
    }

    override fun onOtpPageSubmitOtpBtnClick(page: Any) {
        spmClickOld(page, TNGAPP_RFID_OTP_PAGE_SUBMIT_OTP_BTN)
    }
}
