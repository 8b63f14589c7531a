/*
 * Supplies the title, body and close-button text for the invalid-email dialog. Each getter calls
 * translate with a key and a fallback string resource on every read, so the text is never cached.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

@StabilityInferred(parameters = 0)
class EmailInvalidDialogI18n(
    private val contentSpanClickListener: SpanStringUtils.Listener
) : ICommonImageTipsDialogI18n {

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
                "account_recovery.email_otp.error.invalid_email.desc",
                R.string.common_email_otp_email_invalid_msg
            )
            // The translated body is passed to TNGLanguageStoreManager with the client context and
            // the dialog's listener, so the returned CharSequence can carry clickable spans. The
            // listener is the only state this class holds.
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.getClient().context,
                s,
                contentSpanClickListener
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
