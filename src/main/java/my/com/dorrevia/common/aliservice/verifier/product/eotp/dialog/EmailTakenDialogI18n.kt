/*
 * Supplies the title, body and close-button text for the email-taken dialog. Each getter
 * translates its key with a string-resource fallback on every read. The body prefixes the caller's
 * masked email to the span-processed message.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

@StabilityInferred(parameters = 0)
class EmailTakenDialogI18n(
    private val contentSpanClickListener: SpanStringUtils.Listener,
    private val maskedEmail: String
) : ICommonImageTipsDialogI18n {

    /**
     * This reuses the invalid-email title key and resource, so both email dialogs share one
     * heading.
     */
    override val title: String
        get() {
            return translate(
                "uap.eotp.title.email_invalid",
                R.string.common_email_otp_email_invalid_title
            )
        }

    override val content: CharSequence
        get() {
            val s = translate(
                "account_recovery.email_otp.error.email_taken.desc",
                R.string.common_email_otp_email_taken_msg
            )
            // TextUtils.concat keeps the spans of the second part. For example, a masked email
            // "a***@x.com" yields "a***@x.com " followed by the span-processed message, and the
            // trailing space separates the two.
            return TextUtils.concat(
                "$maskedEmail ",
                TNGLanguageStoreManager.setLanguageSpanString(
                    ClientHelper.getClient().context,
                    s,
                    contentSpanClickListener
                )
            )
        }

    override val primaryBtnText: String
        get() {
            return translate(
                "account_recovery.email_otp.cta.close",
                R.string.common_btn_close
            )
        }
}
