/*
 * Supplies the invalid QR dialog's title, message, a retry button and a second button.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearInvalidQrI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(WEAR_ERROR_INVALID_QR_TITLE, R.string.payment_wear_error_invalid_qr_title)

    override val content: String
        get() = translate(WEAR_ERROR_INVALID_QR_CONTENT, R.string.payment_wear_error_invalid_qr_content)

    override val primaryBtnText: String
        get() = translate(WEAR_ERROR_INVALID_QR_RETRY, R.string.payment_wear_error_retry)


    /**
     * The key is the dialog's cta_cancel entry, but the bundled resource is the common module's
     * close label.
     */
    override val secondaryBtnText: String
        get() = translate(WEAR_ERROR_INVALID_QR_CLOSE, my.com.dorrevia.common.R.string.common_btn_close)

}
