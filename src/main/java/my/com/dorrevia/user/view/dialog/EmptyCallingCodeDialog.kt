/*
 * Shows an image tips dialog with the EmptyCallingCodeDialogI18n texts. Its primary button posts
 * CLOSE_POPUP to the parent and then dismisses. It uses the same REQUEST_KEY and EVENT names as
 * ChangeMobileConfirmDialog, so a listener tells the dialogs apart only by the event value.
 */
package my.com.dorrevia.user.view.dialog

import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.user.R

class EmptyCallingCodeDialog : BaseImageTipsDialog() {
    override val tracker: AbsImageTipsDialogTracker?
        get() = null
    override val imageRes: Int
        get() = R.drawable.user_invalid_code_icon
    override val layoutMode: Int
        get() = 2
    override val i18n: ICommonImageTipsDialogI18n
        get() = EmptyCallingCodeDialogI18n()

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        dismiss()
    }

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY", bundleOf("EVENT" to event)
        )
    }
}
