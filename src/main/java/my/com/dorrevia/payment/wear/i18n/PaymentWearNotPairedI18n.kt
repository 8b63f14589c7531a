/*
 * Supplies the pairing-required dialog's text, with the primary button opening settings and a
 * common close button.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearNotPairedI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(WEAR_ERROR_NOT_PAIRED_TITLE, R.string.payment_wear_error_not_paired_title)

    override val content: String
        get() = translate(WEAR_ERROR_NOT_PAIRED_CONTENT, R.string.payment_wear_error_not_paired_content)

    /**
     * The bundled resource payment_wear_error_to_setting is shared with the Bluetooth permission
     * dialog.
     */
    override val primaryBtnText: String
        get() = translate(WEAR_ERROR_NOT_PAIRED_SETTING, R.string.payment_wear_error_to_setting)

    override val secondaryBtnText: String
        get() = translate(WEAR_ERROR_NOT_PAIRED_CLOSE, my.com.dorrevia.common.R.string.common_btn_close)


}
