/*
 * Supplies the four texts of the expired DuitNow QR image-tips dialog, each resolved through
 * translate with a local string resource as the fallback.
 */
package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DynamicQrExpiredI18n: ICommonImageTipsDialogI18n {
    /**
     * Each getter calls translate on every read, so the texts follow the current language instead
     * of being fixed when the object is constructed.
     */
    override val title: CharSequence get() {
        return translate(
            key = "fund.duitnow.p2p.expire.title",
            default = R.string.fund_duitnow_p2p_expired_dialog_title
        )
    }

    override val content: CharSequence get() {
        return translate(
            key = "fund.duitnow.p2p.expire.content",
            default = R.string.fund_duitnow_p2p_expired_dialog_body
        )
    }

    override val secondaryBtnText: CharSequence get() {
        return translate(
            key = "fund.duitnow.p2p.expire.cta.close",
            default = R.string.fund_duitnow_p2p_expired_dialog_close
        )
    }

    override val primaryBtnText: CharSequence get() {
        return translate(
            key = "fund.duitnow.p2p.expire.cta.tryagain",
            default = R.string.fund_duitnow_p2p_expired_dialog_try_again
        )
    }
}
