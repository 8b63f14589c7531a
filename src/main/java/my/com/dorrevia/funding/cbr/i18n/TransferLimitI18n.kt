package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R

class TransferLimitI18n(private val amount: String?) : CBRBaseErrorI18n(), ICommonImageTipsDialogI18n{

    override val title: CharSequence
        get() = translate("duitnow.cbr.error_limit_exceeded.title", R.string.duitnow_cbr_error_limit_exceeded_title)



    // The translated message carries a "RM$$$0$$$" placeholder for the amount
    override val content: CharSequence
        get() = translate("duitnow.cbr.error_limit_exceeded.message", R.string.duitnow_cbr_error_limit_exceeded_message)
                .replace("RM\$\$\$0\$\$\$", amount.toValidString())

    override val primaryBtnText: String
        get() = close

}
