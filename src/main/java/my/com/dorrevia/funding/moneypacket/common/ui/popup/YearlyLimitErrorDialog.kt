/*
 * Shows an image tip dialog for a transaction blocked by the yearly limit. Its one button opens
 * home and, unlike the monthly and balance dialogs, does not finish the current activity first.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class YearlyLimitErrorDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.fund_ic_error_reload_unsuccessful


    override fun onPrimaryBtnClick() {
        // Navigation runs only while the dialog is attached. The current activity is not finished
        // here, so it stays in the back stack under home.
        activity?.let {
            DeepLinkHelper.navigateToHome(it, false)
        }
    }

    override val i18n: ICommonImageTipsDialogI18n = object : ICommonImageTipsDialogI18n {
        // The translation key selects the yearly-limit wording, with the English text as the
        // second argument to translate.
        override val title get() = translate(
            "money_packet.create.error.exceed_yearly_transaction_limit.title",
            "Uh oh! You've hit your annual limit"
        )

        override val content get() = translate(
            "money_packet.create.error.exceed_yearly_transaction_limit.desc",
            "Due to this, your transaction was a no-go & limit will be renewed next year. But, you can still use your eWallet for RFID & PayDirect! "
        )

        // The label is shared across the money packet dialogs.
        override val primaryBtnText get() = MoneyPacketCommonI18n.ok
    }

    override val layoutMode = 2
}
