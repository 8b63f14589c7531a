/*
 * Shows an image tip dialog saying the balance cannot cover a money packet. Its one button closes
 * the current screen and opens home. The base dialog reads the image, texts and layout mode from
 * the overridden properties and calls onPrimaryBtnClick when the button is tapped.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class BalanceNotEnoughDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.fund_monthly_wallet_limit


    /**
     * If the dialog is detached, activity is null and nothing happens. Otherwise finish() only
     * schedules the close, so the same activity can still start the home navigation right after.
     */
    override fun onPrimaryBtnClick() {
        activity?.let {
            it.finish()
            DeepLinkHelper.navigateToHome(it, false)
        }
    }

    override val i18n: ICommonImageTipsDialogI18n = object : ICommonImageTipsDialogI18n {
        // Custom getters run again on each read, so the text is looked up at the moment the base
        // dialog asks for it.
        override val title get() = translate(
            "money_packet.create.error.exceed_ewallet_mmf_balance.title",
            "Oh no! You have insufficient balance"
        )

        override val content get() = translate(
            "money_packet.create.error.exceed_ewallet_mmf_balance.desc",
            "It seems you've got insufficient funds. If you wish to continue with your transaction, reload your account with some extra ka-ching! "
        )

        override val primaryBtnText get() = MoneyPacketCommonI18n.ok
    }

    override val layoutMode = 2
}
