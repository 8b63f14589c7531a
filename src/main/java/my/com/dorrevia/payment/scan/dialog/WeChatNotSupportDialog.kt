/*
 * Shows the WeChat-not-supported tips dialog with its own image. It overrides only the primary
 * button, which posts RETRY to the parent fragment manager under "REQUEST_KEY" and then dismisses.
 * Cancel and back are not overridden here, so those paths post no result from this class.
 */
package my.com.dorrevia.payment.scan.dialog

import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.payment.R

class WeChatNotSupportDialog : BaseImageTipsDialog() {
    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }

    override val i18n: ICommonImageTipsDialogI18n
        get() = WeChatNotSupportI18n()
    override val imageRes: Int
        get() = R.drawable.icon_wechat_error

    override val layoutMode: Int
        get() = 1

    override val tracker: AbsImageTipsDialogTracker?
        get() = null


    override fun onPrimaryBtnClick() {
        // The event is posted before dismiss, so the listener receives RETRY as the dialog closes.
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }
}
