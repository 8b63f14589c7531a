/*
 * Supplies the four texts of an image tips dialog for a failed Bluetooth bind: a title, a message,
 * a try-again primary button and a close secondary button, each looked up through translate on
 * every read.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearBluetoothConnectionFailI18n: ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "smartwatch.dialog.bind_bluetoothi_fail.title",
            R.string.payment_wear_error_bluetooth_fail_title
        )
    override val content: String
        get() = translate(
            "smartwatch.dialog.bind_bluetoothi_fail.message",
            R.string.payment_wear_error_bluetooth_fail_content
        )
    /**
     * The retry label comes from the payment module's strings, while the close label in
     * secondaryBtnText comes from the common module's R, written out in full because the payment R
     * is imported.
     */
    override val primaryBtnText: String
        get() = translate(
            "smartwatch.dialog.bind_bluetoothi_fail.cta_tryagain",
            R.string.payment_wear_error_retry
        )
    override val secondaryBtnText: String
        get() = translate(
            "smartwatch.dialog.bind_bluetoothi_fail.cta_close",
            my.com.dorrevia.common.R.string.common_btn_close
        )
}
