/*
 * Configures an image tips dialog for web view errors with layout mode 1, a fixed error image,
 * texts from SecCommonErrorI18n and no tracker. The primary click sends its event to the parent
 * fragment manager and then dismisses, while the secondary click only dismisses.
 */
package my.com.dorrevia.webView.view

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent

/**
 * Error dialog shown for the web view; the primary button reports a retry to the parent fragment.
 */
class SecCommonErrorDialog : BaseImageTipsDialog() {

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        // The event is delivered under "EVENT" to a listener registered on the parent fragment
        // manager for "REQUEST_KEY", so both keys must match that listener.
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }

    override val layoutMode: Int get() {
        return 1
    }

    override val i18n: ICommonImageTipsDialogI18n get() {
        // A new text provider is created on each read.
        return SecCommonErrorI18n()
    }

    override val imageRes: Int get() {
        return R.drawable.icon_webview_error
    }

    override fun updateSecondaryBtn() {
        with(binding.btnSecondary) {
            setBorderWidth(1)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tngd_0064FF))
        }
    }

    override fun onPrimaryBtnClick() {
        // Sent before dismiss, while the dialog still has its parent fragment manager.
        notifyEvent(GeneralNetworkPopupEvent.RETRY)

        dismiss()
    }

    override fun onSecondaryBtnClick() {
        dismiss()
    }

    override val tracker: AbsImageTipsDialogTracker? get() {
        return null
    }
}
