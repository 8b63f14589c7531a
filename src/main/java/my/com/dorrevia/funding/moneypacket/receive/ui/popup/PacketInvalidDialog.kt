/*
 * Shows an image tips dialog telling the user that a money packet is invalid. The base dialog
 * reads the text, image and layout values given here, and the single main button only closes the
 * dialog.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class PacketInvalidDialog : BaseImageTipsDialog() {

    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val tracker: AbsImageTipsDialogTracker? = null
    override val layoutMode: Int
        get() = 2
    override val imageRes: Int = R.drawable.common_img_eligibility

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    // secondaryBtnText keeps the interface's default
    private class I18n : ICommonImageTipsDialogI18n {
        /**
         * Title and content are getters, so the key is translated again on every read rather than
         * once when the dialog is built.
         */
        override val title: CharSequence
            get() = "money_packet.receive.error.receive_invalid_money_packet.title"
                .translate(my.com.dorrevia.funding.R.string.fund_money_packet_invalid_packet_title)
        override val content: CharSequence
            get() = "money_packet.receive.error.receive_invalid_money_packet.desc"
                .translate(my.com.dorrevia.funding.R.string.fund_money_packet_invalid_packet_desc)

        override val primaryBtnText: CharSequence
            get() = MoneyPacketCommonI18n.ok
    }
}
