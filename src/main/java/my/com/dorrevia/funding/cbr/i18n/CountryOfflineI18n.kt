/*
 * Supplies the texts for the dialog shown when the destination country is offline. Title and
 * message call translate with a key and an Android string resource on every read, and both buttons
 * reuse inherited CBRBaseErrorI18n labels.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CountryOfflineI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_country_offline.title", R.string.duitnow_cbr_error_country_offline_title)
    override val content: CharSequence
        get() = translate("duitnow.cbr.error_country_offline.message", R.string.duitnow_cbr_error_country_offline_message)

    override val primaryBtnText: String
        get() = toGoremit

    override val secondaryBtnText: String
        get() = close

}
