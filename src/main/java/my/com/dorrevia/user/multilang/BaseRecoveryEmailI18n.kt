package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * Unlike the getter-based classes, these are plain vals, translated once when a subclass is
 * constructed; a later language change is not reflected until a new instance is made.
 */
abstract class BaseRecoveryEmailI18n : IRecoveryEmailI8n {

    /**
     * The icon resource comes from the common module, while the strings fall back to resources in
     * the user module.
     */
    override val icon: Int = R.drawable.ekyc_recovery_email_error

    override val btnClose: String = translate(
        key = "account_recovery.email_otp.cta.close",
        defValue = my.com.dorrevia.user.R.string.user_common_close
    )

    override val subTitle: String = translate(
        key = "account_recovery.eotp.error.banner.title",
        defValue = my.com.dorrevia.user.R.string.no_ekyc_recovery_email_sub_title
    )

    override val subContent: String = translate(
        key = "account_recovery.eotp.error.banner.msg",
        defValue = my.com.dorrevia.user.R.string.no_ekyc_recovery_email_sub_content
    )

    override val chatNow: String = translate(
        key = "account_recovery.eotp.error.banner.cta",
        defValue = my.com.dorrevia.user.R.string.no_ekyc_recovery_email_cta
    )
}
