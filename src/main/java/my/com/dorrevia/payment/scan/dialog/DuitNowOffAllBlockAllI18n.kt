/*
 * Supplies the title, body and both button labels for the dialog shown when DuitNow is blocked for
 * all banks. Each label is looked up through translate with a key and a bundled string resource
 * passed alongside it. Every getter calls translate again on each read instead of keeping the
 * result.
 */
package my.com.dorrevia.payment.scan.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class DuitNowOffAllBlockAllI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("duitnow_block_all_popup_title", R.string.duitnow_block_all_popup_title)

    override val content: String
        get() = translate("duitnow_block_all_popup_content", R.string.duitnow_block_all_popup_content)

    override val primaryBtnText: String
        get() = translate("scanpay.popup.primarycta.tryagain", R.string.extend_qr_try_again)

    override val secondaryBtnText: String
        get() = translate("duitnow_block_popup_close", R.string.duitnow_block_popup_title_close)
}
