package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class BankNotMatchI18n  : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n {
    override val content: CharSequence
        get() = translate("duitnow.cbr.error_validation.message", R.string.duitnow_cbr_error_validation_message)

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_validation.title", R.string.duitnow_cbr_error_validation_title)

    override val primaryBtnText: String
        get() = retry

    /**
     * The primary button retries as in AmountLimitI18n, but the secondary button uses
     * toGoremit instead of close.
     */
    override val secondaryBtnText: String
        get() = toGoremit

}
