/*
 * Gives a generic error dialog its title, body and single button, taking keys from the shared
 * error_screen.generic group while the string resources come from the payment module.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearGenericErrorI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "error_screen.generic.title",
            R.string.payment_wear_error_leave_title
        )
    override val content: String
        get() = translate(
            "error_screen.generic.body",
            R.string.payment_wear_error_rpc_fail_content
        )
    /**
     * The single button label comes from the common module's close string; secondaryBtnText is not
     * overridden, so the interface decides it.
     */
    override val primaryBtnText: String
        get() = translate(
            "error_screen.generic.cta",
            my.com.dorrevia.common.R.string.common_btn_close
        )
}
