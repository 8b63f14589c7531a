/*
 * Shows the failure dialog for an RFID termination attempt, using a fixed image and texts from
 * RfidTerminalFailI18n. The primary button and the back key both dismiss the dialog and then
 * finish the hosting activity. onViewCreated also tints the window's navigation bar.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils

/**
 * newInstance passes no tracker, so every instance made through it has a null tracker.
 */
class RfidFailDialog(override val tracker: AbsImageTipsDialogTracker? = null) :
    BaseImageTipsContentSpanDialog() {
    companion object {
        fun newInstance(): RfidFailDialog {
            return RfidFailDialog()
        }
    }

    override val imageRes: Int = R.drawable.common_img_eligibility
    override val layoutMode: Int
        get() = 2
    /**
     * Hands the base dialog's contentSpanClickListener to the texts, so taps on spans in the
     * message reach it.
     */
    override val i18n: ICommonImageTipsDialogI18n = RfidTerminalFailI18n(contentSpanClickListener)

    @SuppressLint("BinaryOperationInTimber")
    private fun goBack() {
        dismiss()
        // requireActivity throws IllegalStateException when the fragment has no activity; that
        // case is logged rather than crashing after the dismiss.
        try {
            requireActivity().finish()
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }

    override fun onPrimaryBtnClick() {
        goBack()
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        // Returning true marks the back press as handled.
        goBack()
        return true
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            dialog?.window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.tngd_EBEBEB)
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }
}
