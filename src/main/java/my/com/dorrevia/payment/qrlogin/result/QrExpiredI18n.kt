/*
 * Supplies the title, body and both button labels for the expired-QR dialog. Each getter calls
 * translate on every read.
 */
package my.com.dorrevia.payment.qrlogin.result

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class QrExpiredI18n : ICommonImageTipsDialogI18n {

    /**
     * The title and content lookup keys use a different naming scheme from their resource names,
     * so renaming one does not rename the other.
     */
    override val title: String
        get() = translate(
            "fund.duitnow.dynamic.expire.title", R.string.extend_qr_expired_title
        )

    override val content: String
        get() = translate(
            "fund.duitnow.p2p.expire.content", R.string.extend_qr_expired_body_content
        )

    override val primaryBtnText: String
        get() = translate(
            "scan_expired_qr_popup_tryagain", R.string.scan_expired_qr_popup_tryagain
        )

    /**
     * The secondary label is what ExpiredQrDialog uses for its close button.
     */
    override val secondaryBtnText: String
        get() = translate(
            "scan_expired_qr_popup_close", R.string.scan_expired_qr_popup_close
        )
}
