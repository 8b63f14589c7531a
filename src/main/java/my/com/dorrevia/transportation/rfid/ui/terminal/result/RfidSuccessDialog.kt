/*
 * Shows the processing dialog after an RFID termination request, using a pending image, texts from
 * RfidTerminalSuccessI18n and a ResultSuccessPageTracker for analytics. The primary button opens
 * OrderHomeActivity. The secondary button and the back key open RfidListActivity. None of these
 * paths dismisses the dialog or finishes the activity here. The navigation bar is tinted once the
 * view exists.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeActivity
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity

class RfidSuccessDialog : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.common_img_pending
    override val i18n: ICommonImageTipsDialogI18n = RfidTerminalSuccessI18n()
    /**
     * Lazy, so the tracker is built only when it is first read; idType is left null.
     */
    override val tracker: AbsImageTipsDialogTracker by lazy {
        ResultSuccessPageTracker(page = "rfidTerminationProcessingPageView")
    }

    override val layoutMode: Int
        get() = 2

    companion object {
        fun newInstance(): RfidSuccessDialog {
            return RfidSuccessDialog()
        }
    }


    override fun onPrimaryBtnClick() {
        // The second argument is passed unchanged to OrderHomeActivity.getStartIntent.
        requireContext().navigateTo(OrderHomeActivity.getStartIntent(requireActivity(), "BSPR00000034"))
    }

    override fun onSecondaryBtnClick() {
        requireActivity().navigateTo(RfidListActivity.getStartIntent(requireActivity()))
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        // Goes to the same place as the secondary button; returning true consumes the back press.
        requireActivity().navigateTo(RfidListActivity.getStartIntent(requireActivity()))
        return true
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The catch covers requireContext failing when the fragment is no longer attached.
        try {
            dialog?.window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.tngd_EBEBEB)
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }
}
