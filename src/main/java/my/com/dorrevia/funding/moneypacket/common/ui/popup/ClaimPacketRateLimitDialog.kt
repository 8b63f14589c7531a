/*
 * Shows an image tip dialog for claiming packets too often, with a single close button. Each
 * dismissal, whether from the button or any other path that ends in onDismiss, posts a close event
 * as a fragment result to the parent fragment manager. A listener must register on that manager
 * under the same request key to receive it.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import android.content.DialogInterface
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class ClaimPacketRateLimitDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.fund_pic_claim_packet_rate_limit


    override val i18n = object : ICommonImageTipsDialogI18n {
        override val title get() =
            MoneyPacketCommonI18n.claimRateLimitErrorTitle

        override val content get() =
            MoneyPacketCommonI18n.claimRateLimitErrorContent

        override val primaryBtnText get() = MoneyPacketCommonI18n.close
    }

    private fun notifyDialogClose() {
        // The key and the bundle field name are plain strings, so any listener must match them
        // exactly.
        parentFragmentManager.setFragmentResult("REQUEST_KEY",
            bundleOf("EVENT" to GeneralNetworkPopupEvent.CLOSE_POPUP))
    }

    override fun onPrimaryBtnClick() {
        // Only dismisses the dialog. The close event is sent from onDismiss, so button closes and
        // other dismissals report the same way.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base teardown runs before the result is posted.
        super.onDismiss(dialog)
        notifyDialogClose()
    }

    override val layoutMode = 2

}
