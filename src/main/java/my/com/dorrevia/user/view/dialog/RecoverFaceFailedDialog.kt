/*
 * Shows the face-recovery failure dialog with a contingency image. The primary button opens a
 * support web form in a web view micro app, passing webViewLaunchParams. The secondary button and
 * the back key both send the user to login with a clean state. Its text comes from
 * RecoverFailedI18n, which receives the base class's content span click listener.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.user.config.RecoverFaceFailedPageTracker
import my.com.dorrevia.user.multilang.RecoverFailedI18n
import my.com.dorrevia.user.router.UserRouter

class RecoverFaceFailedDialog : BaseImageTipsContentSpanDialog() {
    override val imageRes: Int = R.drawable.common_img_contingency
    /**
     * contentSpanClickListener is read from the base class while this object is being constructed,
     * so the base must have it set by then.
     */
    override val i18n: ICommonImageTipsDialogI18n = RecoverFailedI18n(contentSpanClickListener)

    override fun onPrimaryBtnClick() {
        WebViewMicroApp.start(requireActivity(), "https://support.example/careline-webform", webViewLaunchParams)
    }

    override fun onSecondaryBtnClick() {
        toLogin()
    }

    private fun toLogin() =
        UserRouter.navigateToLoginWithCleanState(requireActivity())

    /**
     * A getter, so a new map is built on each read; onPrimaryBtnClick reads it when it starts the
     * web form.
     */
    override val webViewLaunchParams: Map<String, Any> get() =
        mapOf("login_ignore" to true)

    /**
     * Routes to login, then returns true so the back press is consumed here.
     */
    override fun onDialogFragmentBackPressed(): Boolean {
        toLogin()
        return true
    }

    override val tracker: AbsImageTipsDialogTracker = RecoverFaceFailedPageTracker(this)

    override val layoutMode: Int
        get() = 2
}
