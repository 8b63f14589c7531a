/*
 * Shows an image-and-tips dialog for an expired QR code and passes the user's choice back through
 * the parent fragment manager as a fragment result under "REQUEST_KEY", with the event stored
 * under "EVENT". The primary button sends RETRY. Cancel, back press and the secondary button send
 * CLOSE_POPUP. The parent must listen for that key on the same fragment manager, or the events are
 * not received.
 */
package my.com.dorrevia.payment.qrlogin.result

import android.content.DialogInterface
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.payment.R

class ExpiredQrDialog : BaseImageTipsDialog() {

    override val layoutMode: Int
        get() = 1
    override val imageRes: Int = R.drawable.extend_qr_invalid_icon
    override val i18n: ICommonImageTipsDialogI18n = QrExpiredI18n()
    /**
     * The tracker gets this dialog as its page, so it is built along with the dialog instance.
     */
    override val tracker: ExpiredPageTracker = ExpiredPageTracker(page = this)

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY", bundleOf("EVENT" to event)
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    /**
     * Sends the event before dismissing and returns true so the back press counts as handled.
     */
    override fun onDialogFragmentBackPressed(): Boolean {
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        dismiss()
        return true
    }

    override fun onSecondaryBtnClick() {
        // Reuses the back-press path so the close button and back press report the same
        // CLOSE_POPUP event.
        onDialogFragmentBackPressed()
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }

    companion object {
        fun newInstance(): ExpiredQrDialog {
            return ExpiredQrDialog()
        }
    }
}
