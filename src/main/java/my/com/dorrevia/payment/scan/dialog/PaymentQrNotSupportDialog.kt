/*
 * Shows the unsupported-payment-QR tips dialog and reports the user's choice to the parent
 * fragment manager under "REQUEST_KEY", with the event stored under "EVENT". Cancel, back and the
 * secondary button post CLOSE_POPUP, and the primary button posts RETRY before dismissing.
 */
package my.com.dorrevia.payment.scan.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.payment.R

class PaymentQrNotSupportDialog : BaseImageTipsDialog() {
    companion object {

        fun newInstance() = PaymentQrNotSupportDialog()

    }

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }


    /**
     * Unlike the DuitNow dialogs, this getter builds a new PaymentQrNotSupportI18n on every read.
     */
    override val i18n: ICommonImageTipsDialogI18n
        get() = PaymentQrNotSupportI18n()
    override val imageRes: Int
        get() = R.drawable.extend_qr_invalid_icon

    override val layoutMode: Int
        get() = 1

    /**
     * No tracker is supplied, so this getter returns null.
     */
    override val tracker: AbsImageTipsDialogTracker?
        get() = null


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    /**
     * Returns true after both reporting and dismissing.
     */
    override fun onDialogFragmentBackPressed(): Boolean {
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        dismiss()
        return true
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        // Reuses the back path, so this button also reports CLOSE_POPUP and dismisses.
        onDialogFragmentBackPressed()
    }

}
