/*
 * Shows an account-locked error dialog whose screen offers a return to login and, optionally, a
 * chatbot button. newInstance stores the chatbot flag in the arguments. setComposeContent reads
 * the flag back and passes it, with the dialog itself, to AuthTemporallyLockedContent. That
 * function builds both click handlers and hands them to AuthTemporallyScreen.
 */
package my.com.dorrevia.user.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import my.com.dorrevia.common.dialogs.CommonErrorComposeDialog
import my.com.dorrevia.user.multilang.AccountRiskRelatedErrorState
import my.com.dorrevia.user.view.dialog.screen.AuthTemporallyScreen

/**
 * 账户风控锁定弹窗。
 */
class AuthTemporallyLockedDialog : CommonErrorComposeDialog() {

    companion object {
        /**
         * Keeping the flag in arguments lets it survive fragment recreation, and requireArguments
         * in setComposeContent throws unless the dialog was built here.
         */
        fun newInstance(showChatbot: Boolean): AuthTemporallyLockedDialog {
            return AuthTemporallyLockedDialog().apply {
                arguments = bundleOf("ARG_SHOW_CHATBOT" to showChatbot)
            }
        }
    }

    override fun setComposeContent(): ComposeView {
        val showChatbot = requireArguments().getBoolean("ARG_SHOW_CHATBOT")
        return ComposeView(requireContext()).apply {
            setContent {
                AuthTemporallyLockedContent(this@AuthTemporallyLockedDialog, showChatbot)
            }
        }
    }
}

@Composable
private fun AuthTemporallyLockedContent(
    dialog: AuthTemporallyLockedDialog,
    showChatbot: Boolean
) {
    val i18n = AccountRiskRelatedErrorState()

    // remember keyed on the dialog keeps one lambda across recompositions; the result is posted to
    // the parent fragment manager under "loginErrorDialogRequest" before dismissing, so a listener
    // there performs the navigation.
    val handleBackToLogin = remember(dialog) {
        {
            dialog.parentFragmentManager.setFragmentResult(
                "loginErrorDialogRequest",
                bundleOf("action" to "ACTION_NAVIGATE_TO_LOGIN")
            )
            dialog.dismiss()
            Unit
        }
    }

    val handleChatbot = remember(dialog) {
        {
            dialog.openChatbot(
                "LOGINRISKREJECT",
                "RJ"
            )
            Unit
        }
    }

    // 调用 UI 渲染组件
    AuthTemporallyScreen(
        i18n = i18n,
        onPrimaryClick = handleBackToLogin,
        onSecondaryClick = handleChatbot,
        showSecondaryButton = showChatbot,
    )
}
