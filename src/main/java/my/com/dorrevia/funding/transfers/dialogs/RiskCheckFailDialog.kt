/*
 * Shows a risk-check failure dialog in layout mode 2, with texts from RiskCheckFailI18n. The
 * primary button and the back key both dismiss it and finish the hosting activity, so the user
 * leaves the screen. The tracker is optional and defaults to null. newInstance builds the dialog
 * without one.
 */
package my.com.dorrevia.funding.transfers.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils

/**
 * @Package my.com.dorrevia.funding.transfers.dialogs
 *
 */
class RiskCheckFailDialog(override val tracker: AbsImageTipsDialogTracker? = null) : BaseImageTipsDialog() {
    override val layoutMode: Int
        get() = 2
    override val imageRes: Int = CommonR.drawable.common_img_eligibility
    override val i18n: ICommonImageTipsDialogI18n = RiskCheckFailI18n()

    private fun goBack() {
        dismiss()
        // requireActivity throws IllegalStateException once the dialog is detached. Here that
        // error is logged instead of crashing the app.
        try {
            requireActivity().finish()
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }

    }

    override fun onDialogFragmentBackPressed(): Boolean {
        // The back key takes the same exit as the primary button.
        goBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            dialog?.run {
                // Colors the dialog window's navigation bar. requireContext throws if the dialog
                // is detached, which the catch below logs.
                window?.navigationBarColor =
                    ContextCompat.getColor(requireContext(), CommonR.color.tngd_EBEBEB)
            }
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }

    override fun onPrimaryBtnClick() {
        goBack()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RiskCheckFailDialog {
            return RiskCheckFailDialog()
        }
    }
}
