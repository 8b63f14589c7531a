/*
 * Shows an image tips dialog when generating the DuitNow dynamic QR fails, with texts from
 * DuitNowGenerateQRFailedI18n. The user's choice goes back to the parent fragment manager as a
 * fragment result under REQUEST_KEY. The result carries a GeneralNetworkPopupEvent under the
 * "EVENT" key: RETRY for the primary button and CLOSE_POPUP for the secondary one. After posting,
 * the dialog dismisses itself.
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

class DuitNowGenerateQRFailedDialog : BaseImageTipsDialog() {

    /**
     * Left null, so unlike DynamicQrExpiredDialog no tracker is attached here.
     */
    override var tracker: AbsImageTipsDialogTracker? = null

    override val i18n: ICommonImageTipsDialogI18n = DuitNowGenerateQRFailedI18n()

    override val layoutMode: Int get() {
        return 1
    }

    @get:DrawableRes
    override val imageRes: Int get() {
        return R.drawable.fund_dynamic_qr_expired
    }



    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        super.onSecondaryBtnClick()
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        dismissAllowingStateLoss()
    }

    override fun updateSecondaryBtn() {
        binding.btnSecondary.apply {
            setBorderWidth(0)
            setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF))
        }
    }

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        // The parent's listener must be registered under this same REQUEST_KEY and read the
        // "EVENT" entry to receive the choice.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf("EVENT" to event))
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY_DuitNowGenerateQRFailedDialog"
    }
}
