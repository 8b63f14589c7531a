/*
 * Shows the NoEkyc account-recovery invalid-email error screen in Compose and sends the user back
 * to a fresh login on close. newInstance packs the status code, screen name and chatbot flag into
 * arguments. The status code feeds both the page tracker and the chatbot entry, and the flag
 * decides whether details are shown.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import kotlin.LazyThreadSafetyMode.NONE
import my.com.dorrevia.common.chatbot.ARG_SCREEN_NAME
import my.com.dorrevia.common.chatbot.ARG_SHOW_CHATBOT
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.CommonErrorComposeDialog
import my.com.dorrevia.user.config.EmailFailedPageTracker
import my.com.dorrevia.user.multilang.NoEkycAccRecoveryEmailInvalidI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.screen.NoEkycRecoveryEmailInvalidScreen

class NoEkycAccRecoveryEmailInvalidDialog : CommonErrorComposeDialog() {

    companion object {
        private const val EXTRA_STATUS_CODE = "EXTRA_STATUS_CODE"

        fun newInstance(
            statusCode: String,
            screenName: String,
            showChatbot:Boolean
        ): NoEkycAccRecoveryEmailInvalidDialog {
            return NoEkycAccRecoveryEmailInvalidDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_STATUS_CODE, statusCode)
                    putString(ARG_SCREEN_NAME,screenName)
                    putBoolean(ARG_SHOW_CHATBOT,showChatbot)
                }
            }
        }
    }

    /**
     * These lazy values are unsynchronized, so read them only on the main thread, where the
     * Compose callbacks run.
     */
    private val statusCode by lazy(NONE) {
        arguments?.getString(EXTRA_STATUS_CODE).orEmpty()
    }

    /**
     * The tracker is built once on first use, so it keeps the status code that was read at that
     * point.
     */
    private val emailFailedPageTracker: AbsImageTipsDialogTracker? by lazy(NONE) {
        EmailFailedPageTracker(this@NoEkycAccRecoveryEmailInvalidDialog, statusCode)
    }

    private fun toLogin() {

        UserRouter.navigateToLoginWithCleanState(requireContext())
    }

    override fun setComposeContent(): ComposeView {
        val showChatbot  = requireArguments().getBoolean(ARG_SHOW_CHATBOT)
        val screenName = requireArguments().getString(ARG_SCREEN_NAME).orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                // Close navigates to login before reporting the primary click, and the chatbot
                // receives the screen name and status code taken from arguments.
                NoEkycRecoveryEmailInvalidScreen(
                    i18n = NoEkycAccRecoveryEmailInvalidI18n(),
                    showDetails = showChatbot,
                    onClose = {
                        toLogin()
                        emailFailedPageTracker?.onPrimaryBtnClick()
                    },
                    onPageCreate = {
                      emailFailedPageTracker?.onPageCreate()
                    },
                    onChatbot = {
                        openChatbot(screenName, statusCode)
                    }
                )
            }
        }
    }
}
