package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class AmountLimitI18n(private val msg: String?) : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n {
    override fun getTitle(): CharSequence {
        return translate("duitnow.cbr.error_transfer_fail.title", R.string.duitnow_cbr_error_transfer_fail_title)
    }

    /**
     * A non-null msg is shown unchanged; the translated transfer-fail message appears only when
     * msg is null.
     */
    override fun getContent(): String {
        return msg
                ?: translate("duitnow.cbr.error_transfer_fail.message", R.string.duitnow_cbr_error_transfer_fail_message)
    }

    override fun getPrimaryBtnText(): String {
        return getRetry()
    }

    override fun getSecondaryBtnText(): String {
        return getClose()
    }

}
