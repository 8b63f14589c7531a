package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class BankNotMatchI18n  : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n {
    override fun getContent(): CharSequence {
        return translate("duitnow.cbr.error_validation.message", R.string.duitnow_cbr_error_validation_message)
    }

    override fun getTitle(): CharSequence {
        return translate("duitnow.cbr.error_validation.title", R.string.duitnow_cbr_error_validation_title)
    }

    override fun getPrimaryBtnText(): String {
        return getRetry()
    }

    /**
     * The primary button retries as in AmountLimitI18n, but the secondary button uses
     * getToGoremit() instead of getClose().
     */
    override fun getSecondaryBtnText(): String {
        return getToGoremit()
    }

}
