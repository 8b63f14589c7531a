/*
 * Shows an image tips dialog when a dynamic QR has expired, with texts from DynamicQrExpiredI18n
 * and click analytics from DuitNowGenerateQRExpiredDialogTracker. The user's choice goes to the
 * parent fragment manager as a fragment result under REQUEST_KEY. It carries a
 * GeneralNetworkPopupEvent under "EVENT": RETRY from the refresh button and CLOSE_POPUP from the
 * secondary one.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.funding.R

class DynamicQrExpiredDialog : BaseImageTipsDialog() {

    override val i18n: ICommonImageTipsDialogI18n = DynamicQrExpiredI18n()

    override val tracker: AbsImageTipsDialogTracker = DuitNowGenerateQRExpiredDialogTracker(this)

    override val layoutMode: Int get() {
        return 1
    }

    @get:DrawableRes
    override val imageRes: Int get() {
        return R.drawable.fund_dynamic_qr_expired
    }



    override fun onPrimaryBtnClick() {
        // Here the dialog is dismissed before the RETRY result is posted, whereas the secondary
        // handler does not call dismiss itself.
        dismiss()
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
    }

    override fun onSecondaryBtnClick() {
        // The base handler runs first, then the close event is posted.
        super.onSecondaryBtnClick()
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    override fun updateSecondaryBtn() {
        binding.btnSecondary.apply {
            setBorderWidth(0)
            setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF))
        }
    }

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf("EVENT" to event))
    }

    companion object {
        /**
         * Listeners must register under this exact key to receive the expired dialog's events.
         */
        const val REQUEST_KEY = "REQUEST_KEY"
    }

}
