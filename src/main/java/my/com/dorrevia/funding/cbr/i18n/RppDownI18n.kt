/*
 * Supplies the texts for the dialog shown when the payment service is down. Title and message are
 * translated on each read, and secondaryBtnText is left to the inherited definition.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class RppDownI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_rpp_down.title", R.string.duitnow_cbr_error_rpp_down_title)
    override val content: CharSequence
        get() = translate("duitnow.cbr.error_rpp_down.message", R.string.duitnow_cbr_error_rpp_down_message)

    override val primaryBtnText: String
        get() = close

}
