/*
 * Gives the unable-to-recover case its own composable that passes its text state, callbacks and
 * close/back flags unchanged to the shared bottom chatbot error screen, with a preview that turns
 * on the back button.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.library_compose_ui.ui.error.BottomChatbotErrorScreen
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
private fun PreView() {
    UnableRecoveryScreen(
        i18n = PreUnableRecoverDialogI18n(),
        onPrimaryClick = {},
        showBack = true
    )
}

@Composable
fun UnableRecoveryScreen(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit) ?= null,
    showClose: Boolean = true,
    showBack: Boolean= false,
    onDismiss: (() -> Unit)? = null,
) {
    // With the defaults, no secondary action or dismiss callback is passed, close is shown and
    // back is hidden.
    BottomChatbotErrorScreen(
        state = i18n,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        showClose = showClose,
        showBack = showBack,
        onDismiss = onDismiss,

    )
}
