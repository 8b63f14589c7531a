/*
 * Shows an image tip dialog for a blocked transfer once the monthly transaction limit is reached.
 * Its one button closes the current screen and opens home. It mirrors the insufficient-balance
 * dialog and differs only in its text keys and default wording.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class MonthlyLimitErrorDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.fund_monthly_wallet_limit


    /**
     * A null activity skips the action. Otherwise finish() is queued first, and the same activity
     * still serves as the context for opening home.
     */
    override fun onPrimaryBtnClick() {
        activity?.let {
            it.finish()
            DeepLinkHelper.navigateToHome(it, false)
        }
    }

    override val i18n: ICommonImageTipsDialogI18n = object : ICommonImageTipsDialogI18n {
        // The translation key selects the monthly-limit wording. The second argument is inline
        // default text given to translate.
        override val title get() = translate(
            "money_packet.create.error.exceed_monthly_transaction_limit.title",
            "You've hit your monthly limit"
        )

        override val content get() = translate(
            "money_packet.create.error.exceed_monthly_transaction_limit.desc",
            "Your transaction was a no-go as you've already reached your monthly transaction limit. Don't worry, you can use your eWallet all you want again next month!"
        )

        // The button label is shared with the other money packet dialogs.
        override val primaryBtnText get() = MoneyPacketCommonI18n.ok
    }

    override val layoutMode = 2
}
