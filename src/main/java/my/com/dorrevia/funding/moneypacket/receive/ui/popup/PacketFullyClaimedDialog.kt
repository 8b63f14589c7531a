/*
 * Shows an image tips dialog saying every share of the packet has been claimed. Unlike its
 * siblings, it imports the funding module's R, so both its image and its text fallbacks come from
 * that module. The OK button closes it without failing if the state is already saved.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.popup

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class PacketFullyClaimedDialog : BaseImageTipsDialog() {
    /**
     * No tracker is supplied to the base dialog.
     */
    override val tracker: AbsImageTipsDialogTracker? = null
    override val imageRes: Int = R.drawable.fund_pic_money_packet_full_claimed
    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val layoutMode: Int
        get() = 2

    override fun onPrimaryBtnClick() {
        // dismissAllowingStateLoss does not throw if the host has already saved its instance
        // state, as happens when the button is tapped during a configuration change.
        dismissAllowingStateLoss()
    }

    /**
     * The overrides narrow CharSequence to String, which Kotlin allows for read-only properties.
     * The key and fallback are passed to translate by position, not by name.
     */
    private class I18n: ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(
                "money_packet.fully_claim.title",
                R.string.fund_money_packet_fully_claimed_error_title
            )
        override val content: String
            get() = translate(
                "money_packet.fully_claim.desc",
                R.string.fund_money_packet_fully_claimed_error_desc
            )
        override val primaryBtnText: String
            get() = MoneyPacketCommonI18n.ok
    }
}
