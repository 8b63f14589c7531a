/*
 * Shows RcUapVerifyFailScreen inside a CommonErrorComposeDialog. The primary button reuses
 * LoginErrorDialogFragment's request key and ACTION_NAVIGATE_TO_LOGIN, so one host listener can
 * handle both dialogs. The chatbot button calls openChatbot with a fixed screen name and status
 * code.
 */
package my.com.dorrevia.user.view.dialog

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.CommonErrorComposeDialog
import my.com.dorrevia.user.view.dialog.screen.RcUapVerifyFailI18n
import my.com.dorrevia.user.view.dialog.screen.RcUapVerifyFailScreen

class LoginRcUapFailDialog : CommonErrorComposeDialog() {

    companion object {
        /**
         * The flag travels in the arguments bundle, so it survives the fragment being recreated.
         */
        fun newInstance(showChatbot: Boolean): LoginRcUapFailDialog {
            return LoginRcUapFailDialog().apply {
                arguments = bundleOf(
                    "ARG_SHOW_CHATBOT" to showChatbot
                )
            }
        }
    }

    override fun setComposeContent(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The flag is read once, when the view is built. A missing argument reads as false, so
            // the screen gets showChatbot = false.
            val showChatbot = requireArguments().getBoolean("ARG_SHOW_CHATBOT")
            setContent {
                RcUapVerifyFailScreen(
                    i18n = RcUapVerifyFailI18n(),
                    onPrimaryClick = {
                        // Handle login again action, e.g., navigate to login screen
                        parentFragmentManager.setFragmentResult(LoginErrorDialogFragment.REQUEST_KEY, bundleOf(
                            LoginErrorDialogFragment.RESULT_ACTION_KEY to LoginErrorDialogFragment.ACTION_NAVIGATE_TO_LOGIN))
                        // Dismiss the dialog after handling the action
                        dismiss()
                    },
                    onChatbotClick = {
                        openChatbot(screenName = "AUTHFAILED", statusCode = "2006")
                    },
                    showChatbot = showChatbot
                )

            }
        }
    }
}
