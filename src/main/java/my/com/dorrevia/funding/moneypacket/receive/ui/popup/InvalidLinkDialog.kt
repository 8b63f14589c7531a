/*
 * Shows an image tips dialog for the invalid-link claim failure. The base dialog reads the image,
 * texts and layout mode from these overrides, and the OK button simply dismisses it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class InvalidLinkDialog : BaseImageTipsDialog() {
    /**
     * With no tracker supplied, this dialog hands nothing to the base tracking hook.
     */
    override val tracker: AbsImageTipsDialogTracker? = null

    /**
     * The image comes from the common module's R; the text fallbacks use the funding module's R,
     * written out in full.
     */
    override val imageRes: Int = R.drawable.common_img_eligibility
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val layoutMode: Int
        get() = 2

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    /**
     * The translation keys are the receive_own_money_packet ones, while the fallbacks are the
     * invalid-link resources. A maintainer changing the wording must update both.
     */
    private class I18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate(
                key = "money_packet.receive.error.receive_own_money_packet.title",
                default = my.com.dorrevia.funding.R.string.fund_money_packet_invalid_link_title
            )

        override val content: CharSequence
            get() = translate(
                key = "money_packet.receive.error.receive_own_money_packet.desc",
                default = my.com.dorrevia.funding.R.string.fund_money_packet_invalid_link_desc
            )

        override val primaryBtnText: CharSequence
            get() = MoneyPacketCommonI18n.ok
    }
}
