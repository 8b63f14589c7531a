/*
 * Asks the user to confirm linking a device, using the shared image-tips dialog with its own
 * strings, tracker and image. Confirming posts a fragment result to the parent fragment manager
 * before dismissing, so the parent must listen under REQUEST_KEY_LINK_NOW. Declining only
 * dismisses.
 */
package my.com.dorrevia.user.view.dialog

import androidx.core.os.bundleOf

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UpdateLinkDeviceConfirmationDialogTracker
import my.com.dorrevia.user.multilang.UpdateLinkDeviceConfirmationI18n

class UpdateLinkDeviceConfirmationDialog : BaseImageTipsDialog() {
    override val i18n: ICommonImageTipsDialogI18n = UpdateLinkDeviceConfirmationI18n()
    override val tracker: AbsImageTipsDialogTracker = UpdateLinkDeviceConfirmationDialogTracker(this)
    override val imageRes = R.drawable.user_ic_link_device
    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        // The bundle only ever carries true; the secondary button sends no result at all.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_LINK_NOW, bundleOf(
            EXTRA_USER_CLICK_LINK_NOW to true
        ))

        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        dismissAllowingStateLoss()
    }

    companion object {
        const val REQUEST_KEY_LINK_NOW = "REQUEST_KEY_LINK_NOW"
        const val EXTRA_USER_CLICK_LINK_NOW = "EXTRA_USER_CLICK_LINK_NOW"
    }
}
