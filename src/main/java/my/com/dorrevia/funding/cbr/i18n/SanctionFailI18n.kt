/*
 * Supplies the texts for the dialog shown when a sanction check fails. Title and message are
 * translated from a key plus string resource on every read, and the buttons reuse the inherited
 * toGoremit and close labels.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class SanctionFailI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_sanction.title", R.string.duitnow_cbr_error_sanction_title)


    override val content: CharSequence
        get() = translate("duitnow.cbr.error_sanction.message", R.string.duitnow_cbr_error_sanction_message)
    override val primaryBtnText: String
        get() = toGoremit

    override val secondaryBtnText: String
        get() = close

}
