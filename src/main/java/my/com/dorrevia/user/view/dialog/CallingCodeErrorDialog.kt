/*
 * Shows a calling-code error dialog, set up only through BaseImageTipsDialog overrides and with no
 * tracker. A primary click dismisses it and sends RETRY to the parent fragment manager.
 */
package my.com.dorrevia.user.view.dialog

import androidx.core.os.bundleOf

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.user.R

class CallingCodeErrorDialog : BaseImageTipsDialog() {

    override val imageRes: Int
        get() = R.drawable.user_calling_code_error_icon

    override val i18n: ICommonImageTipsDialogI18n
        get() = CallingCodeErrorDialogI18n()

    override val layoutMode: Int
        get() = 2

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override fun secondaryBtnNoStyle(): Boolean = true

    override fun onPrimaryBtnClick() {
        dismiss()
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
    }

    /**
     * Listeners must register on the parent fragment manager for "REQUEST_KEY" and read the enum
     * from "EVENT", which bundleOf stores as Serializable.
     */
    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY",
            bundleOf("EVENT" to event)
        )
    }
}
