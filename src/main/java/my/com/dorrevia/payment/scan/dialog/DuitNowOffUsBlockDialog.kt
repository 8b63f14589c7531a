/*
 * Shows the all-banks blocked tips dialog with a fixed image and fixed texts, and reports the
 * user's choice to the parent fragment manager under "REQUEST_KEY". Cancel, back and the secondary
 * button post CLOSE_POPUP, and the primary button posts RETRY. It takes no arguments, so its text
 * object is created once when the dialog is constructed.
 */
package my.com.dorrevia.payment.scan.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.payment.R

class DuitNowOffUsBlockDialog : BaseImageTipsDialog() {

    companion object {

        fun newInstance() = DuitNowOffUsBlockDialog()

    }


    override val tracker: AbsImageTipsDialogTracker? = null

    override val layoutMode: Int
        get() = 1

    override val imageRes: Int
        get() = R.drawable.extend_qr_invalid_icon

    override val i18n: ICommonImageTipsDialogI18n = DuitNowOffAllBlockAllI18n()

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs when the underlying dialog is cancelled, so that path reports CLOSE_POPUP
        // as well.
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        // Returns true after both reporting and dismissing.
        dismiss()
        return true
    }

    override fun onPrimaryBtnClick() {
        // The event is posted before dismiss, so the listener receives RETRY as the dialog closes.
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        onDialogFragmentBackPressed()
    }

}
