/*
 * Supplies the localized strings for the account-recovery confirmation screen. Each property
 * getter calls translate with a text key and a string resource id, so the text is looked up again
 * on every read. getContent is the only member that takes arguments. It builds a styled message
 * that shows the old number and the formatted new number, with the new number in bold.
 */
package my.com.dorrevia.user.multilang

import android.text.SpannableString
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.user.R

class ReadyRecoveryI18n {


    val title: String
        get() = translate(TITLE, R.string.user_ready_recovery_title)

    /**
     * Only mobileNo is formatted together with the country code; oldMobileNo goes into the builder
     * unchanged.
     */
    fun getContent(
        mobileCountryCode: String,
        oldMobileNo: String,
        mobileNo: String
    ): SpannableString {

        val hp = StringUtils.getFormatPhone(mobileCountryCode, mobileNo)
        // The same hp string is inserted as placeholder text and passed to setTextBold, so the
        // bolded text matches the inserted text exactly.
        return SpanStringUtils.setTextBold(
            TNGLangPlaceHolderBuilder(oldMobileNo)
                .addPlaceHolderText(hp)
                .build(translate(CONTENT, R.string.user_ready_recovery_content)
                ), arrayOf(hp)
        )
    }

    val btnRecoverNow: String
        get() = translate(BTN_RECOVER_NOW, R.string.user_ready_recovery_btn_recover_now)

    val btnCancel: String
        get() = translate(BTN_CANCEL, R.string.user_common_cancel)

    val recoverVerifyFailedMsg: String
        get() = translate(VERIFY_FAILED_MSG, R.string.user_ready_recovery_verify_failed_msg)


    /**
     * These are the keys that the getters pair with resource ids; they are private, so only this
     * class reads them.
     */
    private companion object {
        @Deprecated("")
        const val TITLE = "account_recovery.email_otp.confirmation_page.title"

        @Deprecated("")
        const val CONTENT = "account_recovery.email_otp.confirmation_page.desc"

        @Deprecated("")
        const val BTN_RECOVER_NOW = "account_recovery.email_otp.cta.recover_now"

        @Deprecated("")
        const val BTN_CANCEL = "fvaa.button.ready_recovery_cancel"

        @Deprecated("")
        const val VERIFY_FAILED_MSG = "fvaa.msg.ready_recovery_rc_failed"
    }
}
