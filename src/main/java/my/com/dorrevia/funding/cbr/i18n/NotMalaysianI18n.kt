/*
 * Supplies the texts for the dialog that turns away non-Malaysian users. Title and message are
 * translated from a key plus string resource on each read, and the buttons reuse the inherited
 * toGoremit and close labels.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class NotMalaysianI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    override val title: CharSequence
        get() = translate("duitnow.cbr.non_msians_error.title", R.string.duitnow_cbr_error_non_msians_title)

    override val content: CharSequence
        get() = translate("duitnow.cbr.non_msians_error.message", R.string.duitnow_cbr_error_non_msians_message)
    override val primaryBtnText: String
        get() = toGoremit

    override val secondaryBtnText: String
        get() = close

}
