/*
 * Provides the image tips dialog texts keyed for a phone that must be updated: a title, a message,
 * an update primary button and a close secondary button, all resolved through translate each time
 * they are read.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearBluetoothOutSupportI18n: ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "smartwatch.dialog.update_mobile.title",
            R.string.payment_wear_error_out_suppport_title
        )
    override val content: String
        get() = translate(
            "smartwatch.dialog.update_mobile.message",
            R.string.payment_wear_error_out_suppport_content
        )
    /**
     * The update label is a payment string, while the close label reuses the common module's
     * shared close string.
     */
    override val primaryBtnText: String
        get() = translate(
            "smartwatch.dialog.update_mobile.cta_update",
            R.string.payment_wear_error_update
        )
    override val secondaryBtnText: String
        get() = translate(
            "smartwatch.dialog.update_mobile.cta_close",
            my.com.dorrevia.common.R.string.common_btn_close
        )
}
