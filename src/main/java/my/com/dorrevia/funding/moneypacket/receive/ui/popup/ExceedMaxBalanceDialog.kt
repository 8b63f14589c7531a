/*
 * Shows an image tips dialog when a claim is refused because the wallet balance limit would be
 * exceeded. The base dialog takes the image, texts and layout mode from these overrides, and the
 * single OK button closes it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class ExceedMaxBalanceDialog : BaseImageTipsDialog() {
    /**
     * A null tracker means no tracker object is handed to the base dialog.
     */
    override val tracker: AbsImageTipsDialogTracker? = null

    /**
     * The drawable comes from the imported common-module R. The strings below spell out the
     * funding module's R in full because the short name R is already taken.
     */
    override val imageRes: Int = R.drawable.common_img_eligibility
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val layoutMode: Int
        get() = 2

    /**
     * Closing is the only action; nothing is retried or reported from here.
     */
    override fun onPrimaryBtnClick() {
        dismiss()
    }

    /**
     * Every property is a getter, so translate runs again on each read.
     */
    private class I18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate(
                key = "money_packet.receive.error.receive_money_packet.exceed_max_ewallet_balance.title",
                default = my.com.dorrevia.funding.R.string.fund_money_packet_exceed_max_balance_title
            )

        override val content: CharSequence
            get() = translate(
                key = "money_packet.receive.error.receive_money_packet.exceed_max_ewallet_balance.desc",
                default = my.com.dorrevia.funding.R.string.fund_money_packet_exceed_max_balance_desc
            )

        override val primaryBtnText: CharSequence
            get() = MoneyPacketCommonI18n.ok
    }
}
