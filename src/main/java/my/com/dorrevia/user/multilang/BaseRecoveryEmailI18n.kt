/*
 * Gives the recovery-email error screens one shared set of implementations for the icon, close
 * button, banner title, banner message and chat call-to-action of IRecoveryEmailI8n, which
 * subclasses inherit and may override.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * The texts shared by the recovery-email error screens; each is translated on every read.
 */
abstract class BaseRecoveryEmailI18n : IRecoveryEmailI8n {

    /**
     * The icon comes from the imported common R, while the text defaults below name the user
     * module's R in full to avoid clashing with that import.
     */
    override fun getIcon(): Int = R.drawable.ekyc_recovery_email_error

    override fun getBtnClose(): String = translate(
        key = "account_recovery.email_otp.cta.close",
        default = my.com.dorrevia.user.R.string.user_common_close
    )

    override fun getSubTitle(): String = translate(
        key = "account_recovery.eotp.error.banner.title",
        default = my.com.dorrevia.user.R.string.no_ekyc_recovery_email_sub_title
    )

    override fun getSubContent(): String = translate(
        key = "account_recovery.eotp.error.banner.msg",
        default = my.com.dorrevia.user.R.string.no_ekyc_recovery_email_sub_content
    )

    override fun getChatNow(): String = translate(
        key = "account_recovery.eotp.error.banner.cta",
        default = my.com.dorrevia.user.R.string.no_ekyc_recovery_email_cta
    )
}
