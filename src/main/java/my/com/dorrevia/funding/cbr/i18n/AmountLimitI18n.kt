/*
 * Supplies the title, message and button texts for an image tips dialog shown when a transfer
 * fails. Its buttons are retry and close.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class AmountLimitI18n(private val msg: String?) : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate("duitnow.cbr.error_transfer_fail.title", R.string.duitnow_cbr_error_transfer_fail_title)

    override val content: String
        get() = msg
                ?: translate("duitnow.cbr.error_transfer_fail.message", R.string.duitnow_cbr_error_transfer_fail_message)

    override val primaryBtnText: String
        get() = retry

    override val secondaryBtnText: String
        get() = close

}
