/*
 * Supplies the texts for an image-tips dialog shown when a recovery email is already taken, with
 * the masked email placed before the message. The texts are translated on each read.
 */
package my.com.dorrevia.user.multilang

import android.text.TextUtils
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * Private top-level constants are visible only in this file, so the same names elsewhere in the
 * package do not clash.
 */
private const val TITLE = "account_recovery.email_otp.error.email_taken.title"
private const val CONTENT = "account_recovery.email_otp.error.email_taken.desc"
private const val BTN_CLOSE = "account_recovery.email_otp.cta.close"

class NoEkycAccRecoveryEmailTakenDialogI18n(
    private val contentSpanClickListener: SpanStringUtils.Listener,
    private val maskedEmail: String
) : ICommonImageTipsDialogI18n {


    override val title: String
        get() = translate(TITLE, my.com.dorrevia.user.R.string.user_email_otp_common_error_title)

    override val content: CharSequence
        get() {
            val contentStr = translate(
                CONTENT,
                R.string.common_email_otp_email_taken_msg
            )
            val setSpanString = TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                contentStr,
                contentSpanClickListener
            )
            // TextUtils.concat keeps the spans of the message, so its links still work. For
            // "a***@b.com", the result starts with "a***@b.com " followed by the message.
            return TextUtils.concat("$maskedEmail ", setSpanString)
        }

    override val secondaryBtnText: CharSequence?
        get() = defaultSubtitle()
    override val primaryBtnText: String
        get() = translate(BTN_CLOSE, my.com.dorrevia.user.R.string.user_common_close)
}
