/*
 * Gathers the translated strings of the OTP screen and its leave popup. Two methods write text
 * straight into a view. The rest return a string, translated anew on each call with no caching.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class OtpVerifyMultiLangProvider {
    /**
     * setStrInMultilingual places the text on the view instead of returning it, so the caller must
     * have the view at hand.
     */
    fun setOtpHintText(view: View) {
        setStrInMultilingual(
            view,
            "otp.label.didnt_receive_otp",
            R.string.registration_otp_verification_hints
        )
    }

    fun setOtpTitle(view: View) {
        setStrInMultilingual(
            view,
            "otp.title.enter_otp",
            R.string.registration_otp_verification_title
        )
    }

    fun getSentOtp(): String {
        return translate(
            "otp.toast.otp_sent",
            R.string.registration_otp_verification_sent_success
        )
    }

    fun getOtpSubtitle(): String {
        return translate(
            "otp.title.subtitle.enter_otp",
            R.string.registration_otp_verification_sub
        )
    }

    fun getResentOtpIn(): String {
        return translate(
            "otp.textlink.resend_otp_in",
            R.string.registration_otp_verification_resent_otp_in
        )
    }

    fun getResentOtp(): String {
        return translate(
            "otp.textlink.resend_otp",
            R.string.registration_otp_verification_resent_otp_btn
        )
    }

    /**
     * The next four calls give the leave popup its title, message, wait button and leave-anyway
     * button.
     */
    fun getLeaveNowTitle(): String {
        return translate(
            "otp.popup.title.leave_now",
            R.string.leave_now_title
        )
    }

    fun getLeaveNowMsg(): String {
        return translate(
            "otp.popup.message.leave_now",
            R.string.leave_now_content
        )
    }

    /**
     * The wait text comes from the back_positive resource, and the leave text comes from
     * back_negative.
     */
    fun getPopupWait(): String {
        return translate(
            "otp.popup.button.wait",
            R.string.registration_otp_verification_back_positive
        )
    }

    fun getLeaveAnyway(): String {
        return translate(
            "otp.popup.button.leave_anyway",
            R.string.registration_otp_verification_back_negative
        )
    }
}
