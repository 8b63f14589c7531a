/*
 * Shows the website-login success dialog with the payment module's image and LoginSuccessI18n
 * texts, and supplies no tracker. The primary button and back press both finish the hosting
 * activity. When the view is created, the dialog window's navigation bar is tinted with the common
 * module's color, named by its full path because this file imports the payment R.
 */
package my.com.dorrevia.payment.qrlogin.result

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.R

class LoginSuccessDialog : BaseImageTipsDialog() {

    override val layoutMode: Int
        get() = 2

    override val imageRes: Int = R.drawable.login_success_image

    override val i18n: ICommonImageTipsDialogI18n = LoginSuccessI18n()

    override val tracker: AbsImageTipsDialogTracker? = null

    override fun onDialogFragmentBackPressed(): Boolean {
        goBack()
        return true
    }

    override fun onPrimaryBtnClick() {
        goBack()
    }

    /**
     * Catches any Exception, not only IllegalStateException, so every failure while finishing is
     * logged and none propagates.
     */
    private fun goBack() {
        try {
            requireActivity().finish()
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment makes requireContext throw IllegalStateException, and that case is
        // logged and the tint skipped.
        try {
            dialog?.window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_EBEBEB)
        } catch (ex: IllegalStateException) {
            LogUtils.e(ex, true)
        }
    }
}
