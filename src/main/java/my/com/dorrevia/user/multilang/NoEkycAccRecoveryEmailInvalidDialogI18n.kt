/*
 * Supplies the texts for an image-tips dialog shown when an account recovery email is invalid.
 * Every property is a getter, so the texts are translated anew on each read. Here R is the common
 * module's, so the user module's strings are named in full.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

class NoEkycAccRecoveryEmailInvalidDialogI18n(private val contentSpanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {

    override val title: String
        get() = translate(TITLE, my.com.dorrevia.user.R.string.user_email_otp_common_error_title)

    /**
     * setLanguageSpanString turns the translated message into a spannable and wires the listener
     * to taps on its clickable parts; a new span is built on each read.
     */
    override val content: CharSequence
        get() {
            val contentStr = translate(
                CONTENT,
                R.string.common_email_otp_email_invalid_msg,
            )
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                contentStr,
                contentSpanClickListener
            )
        }

    override val secondaryBtnText: CharSequence?
        get() = defaultSubtitle()
    override val primaryBtnText: String
        get() = translate(BTN_CLOSE, my.com.dorrevia.user.R.string.user_common_close)

    /**
     * The deprecation notes point to the _new keys, which NoEkycAccRecoveryEmailInvalidI18n reads.
     */
    private companion object {
        @Deprecated("我们使用的新的多语言key为：account_recovery.email_otp.error.invalid_email.title_new")
        const val TITLE = "account_recovery.email_otp.error.invalid_email.title"

        @Deprecated("我们使用的新的多语言key为：account_recovery.email_otp.error.invalid_email.desc_new")
        const val CONTENT = "account_recovery.email_otp.error.invalid_email.desc"
        @Deprecated("没有这个key")
        const val BTN_CLOSE = "account_recovery.email_otp.cta.close"
    }
}
