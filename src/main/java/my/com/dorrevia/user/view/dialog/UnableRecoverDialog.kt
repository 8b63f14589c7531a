/*
 * Shows the account-recovery failure message as Compose content. It reads the status code, the
 * chatbot flag and the screen name from the arguments bundle that newInstance writes. Building the
 * view fires an exposure event and an error-page view event. The login action reports a
 * secondary-button click to the tracker and then routes to login. The chatbot action passes the
 * screen name and status code to openChatbot.
 */
package my.com.dorrevia.user.view.dialog

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.CommonErrorComposeDialog
import my.com.dorrevia.user.config.UnableRecoverPageTracker
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.multilang.UnableRecoverDialogI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.screen.UnableRecoveryScreen

class UnableRecoverDialog : CommonErrorComposeDialog() {
    private val spmABC: String = "TNGAPP.ERROR_ACCOUNT_RECOVERY.GREYSCALE_FAIL"
    private val pageView: String = "greyscaleFail"

    /**
     * Read once and without synchronization; an absent argument yields an empty string rather than
     * null.
     */
    private val statusCode: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(EXTRA_STATUS_CODE, "")
    }

    /**
     * Created on first use, inside the login click, so statusCode is read only after the arguments
     * have been attached.
     */
    private val tracker: AbsImageTipsDialogTracker by lazy {
        UnableRecoverPageTracker(this, statusCode)
    }

    override fun setComposeContent(): ComposeView {
        EventTrack.spmExpose(this, spmABC)
        UserCleverTapTracker.errorPageView(pageView, "accountRecovery", "risk")

        val composeView = ComposeView(requireContext())
        // A missing chatbot flag reads as false, so the chatbot entry stays hidden; a missing
        // screen name becomes an empty string.
        val showChatbot = requireArguments().getBoolean(ARG_SHOW_CHATBOT)
        val screenName = requireArguments().getString(ARG_SCREEN_NAME, "")

        composeView.setContent {
            UnableRecoveryScreen(
                i18n = UnableRecoverDialogI18n(),
                onLoginClick = {
                    tracker.onSecondaryBtnClick()
                    toLogin()
                },
                showChatbot = showChatbot,
                onChatbotClick = {
                    openChatbot(screenName, statusCode)
                }
            )
        }

        return composeView
    }

    private fun toLogin() {
        UserRouter.navigateToLogin(requireContext())
    }

    companion object {
        private const val EXTRA_STATUS_CODE = "EXTRA_STATUS_CODE"
        private const val ARG_SHOW_CHATBOT = "ARG_SHOW_CHATBOT"
        private const val ARG_SCREEN_NAME = "ARG_SCREEN_NAME"

        /**
         * Packs the three values under the keys read back above; without this bundle,
         * requireArguments throws when the content is built.
         */
        fun newInstance(
            statusCode: String,
            showChatbot: Boolean,
            screenName: String,
        ): UnableRecoverDialog {
            return UnableRecoverDialog().apply {
                arguments = bundleOf(
                    EXTRA_STATUS_CODE to statusCode,
                    ARG_SHOW_CHATBOT to showChatbot,
                    ARG_SCREEN_NAME to screenName
                )
            }
        }
    }
}
