/*
 * Supplies the title, body and OK-button text for the dialog shown when the OTP request limit is
 * reached. Each getter resolves a key through translate on every read and falls back to a string
 * resource. The body is a plain String with no span handling.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 1)
class UnableSendOtpI18n : ICommonImageTipsDialogI18n {

    override val title: String
        get() {
            return translate(
                TITLE,
                R.string.common_email_otp_unable_send_dialog_title
            )
        }

    override val content: String
        get() {
            return translate(
                CONTENT,
                R.string.common_email_otp_unable_send_dialog_msg
            )
        }

    /**
     * The button uses an OK key rather than the close key used by the two email dialogs.
     */
    override val primaryBtnText: String
        get() {
            return translate(
                BTN_OK,
                R.string.common_email_otp_unable_send_dialog_cta
            )
        }

    /**
     * The keys sit in a private companion object, so only this class can reach them.
     */
    private companion object {
        const val TITLE = "account_recovery.email_otp.error.hit_limit_otp_requests.title"
        const val CONTENT = "account_recovery.email_otp.error.hit_limit_otp_requests.desc"
        const val BTN_OK = "account_recovery.email_otp.cta.ok"
    }
}
