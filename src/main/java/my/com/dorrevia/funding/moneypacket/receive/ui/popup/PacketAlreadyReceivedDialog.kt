/*
 * Shows an image tips dialog telling the user this packet was already received. Its structure
 * matches the other receive-side dialogs: a fixed image, a layout mode of 2, and translated title
 * and content. The OK button only dismisses it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class PacketAlreadyReceivedDialog : BaseImageTipsDialog() {
    /**
     * No tracker is supplied to the base dialog.
     */
    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.common_img_eligibility
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val layoutMode: Int
        get() = 2

    /**
     * Uses plain dismiss, unlike PacketFullyClaimedDialog, which tolerates state loss.
     */
    override fun onPrimaryBtnClick() {
        dismiss()
    }

    /**
     * The translation keys are the receive_money_packet_before ones, with the funding module's
     * already-received resources as fallbacks, and each read translates again.
     */
    private class I18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate(
                key = "money_packet.receive.error.receive_money_packet_before.title",
                default = my.com.dorrevia.funding.R.string.fund_money_packet_already_received_title
            )

        override val content: CharSequence
            get() = translate(
                key = "money_packet.receive.error.receive_money_packet_before.desc",
                default = my.com.dorrevia.funding.R.string.fund_money_packet_already_received_desc
            )

        override val primaryBtnText: CharSequence
            get() = MoneyPacketCommonI18n.ok
    }
}
