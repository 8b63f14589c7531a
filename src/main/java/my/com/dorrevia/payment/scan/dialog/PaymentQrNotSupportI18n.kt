/*
 * Supplies the texts for the unsupported-payment-QR dialog. The button labels use their own
 * translation keys but fall back on the expired-QR popup's string resources. Every getter calls
 * translate again on each read.
 */
package my.com.dorrevia.payment.scan.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentQrNotSupportI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("scan.payment.not.support.title", R.string.payment_not_supporte_title)

    override val content: String
        get() = translate("scan.payment.not.support.content", R.string.payment_not_support_content)

    override val primaryBtnText: String
        get() = translate("scan.payment.not.support.confirm", R.string.scan_expired_qr_popup_tryagain)

    override val secondaryBtnText: String
        get() = translate("scan.payment.not.support.close", R.string.scan_expired_qr_popup_close)
}
