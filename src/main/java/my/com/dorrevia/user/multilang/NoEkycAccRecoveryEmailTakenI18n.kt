/*
 * Gives the title and body for the email-taken recovery case through BaseRecoveryEmailI18n,
 * translating on each call.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class NoEkycAccRecoveryEmailTakenI18n(val email: String) : BaseRecoveryEmailI18n() {

    override fun getTitle(): String = translate(
        "account_recovery.email_otp.error.email_taken.title_new",
        R.string.no_ekyc_recovery_email_taken_title
    )

    /**
     * The email goes into a placeholder builder, which is then applied to the translated template.
     */
    override fun getContent(): String = TNGLangPlaceHolderBuilder(email).build(
        translate(
            "account_recovery.email_otp.error.email_taken.desc_new",
            R.string.no_ekyc_recovery_email_taken_content
        )
    )
}
