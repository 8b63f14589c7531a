/*
 * Supplies the texts for the dialog shown when the exchange rate has expired. Title and message
 * are translated afresh on each read, and the primary button offers retry while the secondary
 * offers close.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class RateExpiredI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_exchange_rate.title", R.string.duitnow_cbr_error_exchange_rate_title)

    override val content: CharSequence
        get() = translate("duitnow.cbr.error_exchange_rate.message", R.string.duitnow_cbr_error_exchange_rate_message)

    override val primaryBtnText: String
        get() = retry

    override val secondaryBtnText: String
        get() = close

}
