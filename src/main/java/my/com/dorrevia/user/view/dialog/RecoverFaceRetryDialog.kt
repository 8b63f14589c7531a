/*
 * Asks the user whether to retry face recovery. The primary button posts a fragment result on the
 * parent fragment manager under REQUEST_KEY_RETRY, with EXTRA_USER_CLICK_RETRY set to true, and
 * then dismisses. A listener on that key can then restart the attempt. The secondary button and
 * the back key route to login instead and post no result.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.config.RecoverFaceRetryPageTracker
import my.com.dorrevia.user.multilang.RecoverFaceRetryI18n
import my.com.dorrevia.user.router.UserRouter

class RecoverFaceRetryDialog : BaseImageTipsDialog() {
    companion object {
        /**
         * These names are public so the listener on the parent fragment manager can use the same
         * request key and extra name.
         */
        const val REQUEST_KEY_RETRY = "REQUEST_KEY_RETRY"
        const val EXTRA_USER_CLICK_RETRY = "EXTRA_USER_CLICK_RETRY"
    }

    override val imageRes: Int = R.drawable.common_img_eligibility

    override val i18n: ICommonImageTipsDialogI18n = RecoverFaceRetryI18n()

    override fun onPrimaryBtnClick() {
        // The result is posted before dismiss, while parentFragmentManager can still be reached
        // from this fragment.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_RETRY, Bundle().apply {
            putBoolean(EXTRA_USER_CLICK_RETRY, true)
        })
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        toLogin()
    }

    private fun toLogin() {
        UserRouter.navigateToLogin(requireContext())
    }

    /**
     * Back is handled like the secondary button and returns true, so a back press never sends a
     * retry result.
     */
    override fun onDialogFragmentBackPressed(): Boolean {
        toLogin()
        return true
    }

    override val tracker: AbsImageTipsDialogTracker = RecoverFaceRetryPageTracker(this)

    override val layoutMode: Int
        get() = 2
}
