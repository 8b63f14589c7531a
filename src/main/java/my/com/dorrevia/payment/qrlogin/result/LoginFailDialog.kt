/*
 * Shows the website-login failure dialog with the common eligibility image and LoginFailedI18n
 * texts, and supplies no tracker. Both the primary button and back press finish the hosting
 * activity instead of only dismissing the dialog. When the view is created, the dialog window's
 * navigation bar is tinted. An IllegalStateException from requireActivity or requireContext, which
 * happens when the fragment is not attached, is logged instead of crashing.
 */
package my.com.dorrevia.payment.qrlogin.result

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils

class LoginFailDialog : BaseImageTipsContentSpanDialog() {
    /**
     * This image comes from the common module's R, which is imported here in place of the payment
     * module's R.
     */
    override val imageRes = R.drawable.common_img_eligibility
    override val layoutMode: Int
        get() = 2
    override val i18n: ICommonImageTipsDialogI18n = LoginFailedI18n()

    override val tracker: AbsImageTipsDialogTracker? = null

    public override fun onPrimaryBtnClick() {
        goBack()
    }

    /**
     * Returns true so the back press is consumed and the activity finish in goBack is the only
     * effect.
     */
    override fun onDialogFragmentBackPressed(): Boolean {
        goBack()
        return true
    }

    private fun goBack() {
        try {
            requireActivity().finish()
        } catch (ex: IllegalStateException) {
            LogUtils.e(ex, true)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            dialog?.window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.tngd_EBEBEB)
        } catch (ex: IllegalStateException) {
            LogUtils.e(ex, true)
        }
    }
}
