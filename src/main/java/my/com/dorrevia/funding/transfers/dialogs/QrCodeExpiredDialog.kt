/*
 * Shows the dynamic QR expired dialog in layout mode 2 and reports the user's choice as a fragment
 * result. The result is filed under REQUEST_KEY, with a QrCodeExpiredPopupEvent stored under
 * EXTRA_EVENT. A listener registered for REQUEST_KEY can tell RETRY from CLOSE by reading that
 * extra.
 */
package my.com.dorrevia.funding.transfers.dialogs

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class QrCodeExpiredDialog : BaseImageTipsDialog(){
    companion object{
        fun newInstance(): QrCodeExpiredDialog {
            return QrCodeExpiredDialog()
        }
        const val REQUEST_KEY = "QR_CODE_EXPIRED_REQUEST_KEY"
        const val EXTRA_EVENT = "QR_CODE_EXPIRED_EVENT"
    }
    override val imageRes: Int = R.drawable.fund_dynamic_qr_expired
    override val i18n: ICommonImageTipsDialogI18n = DynamicQrExpiredI18n()
    override val tracker: AbsImageTipsDialogTracker = DuitNowGenerateQRExpiredDialogTracker(this)

    private fun notifyEvent(event: QrCodeExpiredPopupEvent) {
        // Only listeners registered on the fragment manager that hosts this dialog receive the
        // result.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY, bundleOf(EXTRA_EVENT to event)
        )
    }

    override val layoutMode: Int
        get() = 2

    override fun onPrimaryBtnClick() {
        dismiss()
        notifyEvent(QrCodeExpiredPopupEvent.RETRY)
    }

    override fun onSecondaryBtnClick() {
        // The base secondary-button handling runs before CLOSE is sent.
        super.onSecondaryBtnClick()
        notifyEvent(QrCodeExpiredPopupEvent.CLOSE)
    }

    override fun updateSecondaryBtn() {
        // Removes the secondary button's border and sets a blue text color, so it looks like a
        // text link.
        binding.btnSecondary.run {
            setBorderWidth(0)
            setTextColor(
                ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF)
            )
        }
    }
}
