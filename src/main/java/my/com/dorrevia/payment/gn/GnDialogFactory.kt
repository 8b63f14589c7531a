/*
 * Holds one QR list bottom sheet for a GnTpaPaymentActivity. createDialog builds the sheet and
 * attaches the click listener, and it must run before showDialog, which does nothing while the
 * field is null. showDialog uses the activity's fragment manager and skips the call if the sheet
 * is already active. dismissDialog hides the sheet and keeps it for reuse, while onDestroyDialog
 * hides it and drops the reference.
 */
package my.com.dorrevia.payment.gn

import my.com.dorrevia.payment.tpa.old.IQRClickItemListener
import my.com.dorrevia.payment.tpa.old.QRListBottomSheetDialog

class GnDialogFactory(
    val activity: GnTpaPaymentActivity,
    private val itemClick: IQRClickItemListener?
) {
    private var gnQrDialogFragment: QRListBottomSheetDialog? = null
    private val gnDialogTag = "GnDialogTag"

    fun createDialog() {
        gnQrDialogFragment = QRListBottomSheetDialog.newInstance(true)
        gnQrDialogFragment?.apply {
            setDialogClick(itemClick)
        }
    }

    fun dismissDialog() {
        gnQrDialogFragment?.apply {
            dismissSheetDialogFragment()
        }
    }

    fun onDestroyDialog() {
        gnQrDialogFragment?.apply {
            dismissSheetDialogFragment()
        }
        // After this, showDialog has no effect until createDialog is called again.
        gnQrDialogFragment = null
    }

    fun showDialog() {
        if (gnQrDialogFragment != null && gnQrDialogFragment!!.isActive) {
            return
        }

        gnQrDialogFragment?.apply {
            showSheetDialogFragment(activity.supportFragmentManager, gnDialogTag, true)
        }
    }
}
