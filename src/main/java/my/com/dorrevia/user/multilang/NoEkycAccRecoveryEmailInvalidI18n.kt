/*
 * Gives the title and body for the invalid recovery email case through BaseRecoveryEmailI18n,
 * reading the _new keys and translating on each call.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class NoEkycAccRecoveryEmailInvalidI18n : BaseRecoveryEmailI18n() {

    override fun getTitle(): String = translate(
        "account_recovery.email_otp.error.invalid_email.title_new",
        R.string.no_ekyc_recovery_email_invalid_title
    )

    override fun getContent(): String = translate(
        "account_recovery.email_otp.error.invalid_email.desc_new",
        R.string.no_ekyc_recovery_email_invalid_content
    )
}
