/*
 * Provides the title, message and OK button text of an image tips dialog keyed for a watch that
 * needs updating, each resolved through translate on every read.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearBluetoothNotSupportI18n: ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "smartwatch.dialog.update_watch.title",
            R.string.payment_wear_error_not_support_title
        )
    override val content: String
        get() = translate(
            "smartwatch.dialog.update_watch.message",
            R.string.payment_wear_error_not_support_content
        )
    /**
     * Only a primary button is given; secondaryBtnText is not overridden, so the interface's own
     * definition applies.
     */
    override val primaryBtnText: String
        get() = translate(
            "smartwatch.dialog.update_watch.cta_ok",
            my.com.dorrevia.common.R.string.common_btn_ok
        )
}
