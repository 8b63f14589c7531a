/*
 * Gives the recovery case a composable that hands its text state, button callbacks and close/back
 * flags unchanged to the shared bottom chatbot error screen.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.library_compose_ui.ui.error.BottomChatbotErrorScreen
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
private fun PreView(){
    // The preview passes preview text state and a no-op primary action, and turns the back button
    // on, which is off by default.
    RecoveryRjScreen(
        i18n = PreRecoveryRjI18n(),
        onPrimaryClick = {},
        showBack = true
    )
}

@Composable
fun RecoveryRjScreen(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit) ?= null,
    showClose: Boolean = true,
    showBack: Boolean= false,
    onDismiss: (() -> Unit)? = null,
){
    BottomChatbotErrorScreen(
        state = i18n,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        showClose = showClose,
        showBack = showBack,
        onDismiss = onDismiss,
    )
}
