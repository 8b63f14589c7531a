/*
 * Supplies the image tips dialog texts for Bluetooth being powered off: a title, a message, a
 * primary button that leads to settings and a close secondary button, each read through translate
 * on every access.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearBluetoothOffI18n: ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "smartwatch.dialog.bluetooth_poweroff.title",
            R.string.payment_wear_error_bluetooth_off_title
        )
    override val content: String
        get() = translate(
            "smartwatch.dialog.bluetooth_poweroff.message",
            R.string.payment_wear_error_bluetooth_off_content
        )
    /**
     * The settings label is a payment module string; the close label below uses the common
     * module's R, written in full because the payment R is imported.
     */
    override val primaryBtnText: String
        get() = translate(
            "smartwatch.dialog.bluetooth_poweroff.cta_setting",
            R.string.payment_wear_error_to_setting
        )
    override val secondaryBtnText: String
        get() = translate(
            "smartwatch.dialog.bluetooth_poweroff.cta_close",
            my.com.dorrevia.common.R.string.common_btn_close
        )
}
