/*
 * Tells the user that their mobile number cannot be used for account recovery and reports their
 * choice to the caller. Each button posts a GeneralNetworkPopupEvent as a fragment result under
 * REQUEST_KEY: RETRY for the primary button and CLOSE_POPUP for the secondary one. The caller
 * decides what to do next.
 */
package my.com.dorrevia.user.view.dialog

import androidx.core.os.bundleOf

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.user.R

/**
 * Dialog shown when the mobile number is not supported for account recovery.
 * */
class RecoveryAccountMobileErrorDialog : BaseImageTipsDialog() {

    override val imageRes: Int
        get() = R.drawable.my_sg_mobilenumber_icon
    /**
     * A getter, so a new RecoveryAccountMobileErrorI18n is built each time it is read.
     */
    override val i18n: ICommonImageTipsDialogI18n
        get() = RecoveryAccountMobileErrorI18n()

    /**
     * Returns null, so no tracker is attached to this dialog.
     */
    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    /**
     * The caller must listen on the literal key REQUEST_KEY and read the EVENT entry. bundleOf
     * stores the enum value as a Serializable.
     */
    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY",
            bundleOf("EVENT" to event)
        )
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
    }

    override fun onSecondaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    override val layoutMode: Int
        get() = 2
    override val isSecondaryButtonBorderless: Boolean get() = true
    override fun secondaryBtnNoStyle(): Boolean = true

}
