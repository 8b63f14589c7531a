/*
 * Shows a bottom error screen with the chatbot assistance option switched off, forwarding the
 * caller's text and click handlers, and previews it with sample text.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.library_compose_ui.ui.error.BottomChatbotErrorScreen
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

@Composable
fun AuthTemporallyScreen(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    showSecondaryButton: Boolean = true,
    isCancelable: Boolean = false,
    onDismiss: (() -> Unit)? = null
) {
    BottomChatbotErrorScreen(
        i18n = i18n,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = if (showSecondaryButton) onSecondaryClick else null,
        showChatbotAssistance = false,
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreView() {
    // No onSecondaryClick is given, so null reaches the error screen although showSecondaryButton
    // defaults to true.
    AuthTemporallyScreen(
        i18n = PreAuthTemporallyI18n(), onPrimaryClick = {}, isCancelable = true)
}
