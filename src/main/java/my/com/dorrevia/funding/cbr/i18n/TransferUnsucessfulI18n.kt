/*
 * Supplies the texts for the dialog shown when a transfer fails. Title and message are translated
 * on each read, with retry and close as the buttons.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class TransferUnsucessfulI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{


    override val title: CharSequence
        get() = translate("duitnow.cbr.error_transfer_fail.title", R.string.duitnow_cbr_error_transfer_fail_title)

    /**
     * Typed String, narrower than the CharSequence the other dialogs use.
     */
    override val content: String
        get() = translate("duitnow.cbr.error_transfer_fail.message", R.string.duitnow_cbr_error_transfer_fail_message)

    override val primaryBtnText: String
        get() = retry

    override val secondaryBtnText: String
        get() = close

}
