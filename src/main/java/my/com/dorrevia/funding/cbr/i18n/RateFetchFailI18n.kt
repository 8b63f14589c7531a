/*
 * Supplies the texts for the dialog shown when fetching the rate fails, translating title and
 * message on every read.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class RateFetchFailI18n : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    /**
     * Only the primary button is set here, so secondaryBtnText comes from the inherited
     * definition.
     */
    override val primaryBtnText: String
        get() = retry

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_rate_featch.title", R.string.duitnow_cbr_error_rate_featch_title)

    override val content: CharSequence
        get() = translate("duitnow.cbr.error_rate_featch.message", R.string.duitnow_cbr_error_rate_featch_message)


}
