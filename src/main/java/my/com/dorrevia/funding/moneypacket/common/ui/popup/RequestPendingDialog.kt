/*
 * Shows an open, reusable image tip dialog saying a money packet request is still pending. It has
 * one button that only dismisses the dialog, so the user stays on the current screen. The titles
 * use funding string resources as their second argument. The image comes from the common module's
 * resources.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

open class RequestPendingDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    /**
     * Uses the common module's R, not the funding one, because of the import above.
     */
    override val imageRes: Int = R.drawable.common_img_pending


    override fun onPrimaryBtnClick() {
        dismiss()
    }

    override val i18n: ICommonImageTipsDialogI18n = object : ICommonImageTipsDialogI18n {
        // Each read calls translate again with the key and resource id.
        override val title get() =
            translate(
                "money_packet.pending.title",
                my.com.dorrevia.funding.R.string.fund_money_packet_request_pending_title
            )

        override val content get() =
            translate(
                "money_packet.pending.desc",
                my.com.dorrevia.funding.R.string.fund_money_packet_request_pending_desc
            )

        override val primaryBtnText get() = MoneyPacketCommonI18n.close
    }

    override val layoutMode = 2
}
