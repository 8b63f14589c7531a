/*
 * Shows the request-failed error as a BottomChatbotErrorScreen, passing the texts and click
 * callbacks straight through; showChatbot becomes showChatbotAssistance and the chatbot callback
 * becomes onAssistanceClick.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.library_compose_ui.ui.error.BottomChatbotErrorScreen
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

@Preview(
    backgroundColor = 0xFFFFFFFF,
    showBackground = true
)
@Composable
private fun PreView() {
    // Uses the constant preview texts so no translation is needed, with the chatbot prompt on and
    // the secondary callback left null.
    RcUapVerifyFailScreen(PreRcUapVerifyFailI18n(), onPrimaryClick = {}, showChatbot = true)
}

@Composable
fun RcUapVerifyFailScreen(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    showSecondary: Boolean = true,
    showChatbot: Boolean = false,
    onChatbotClick: (() -> Unit)? = null
) {
    LaunchedEffect(Unit) {

    }
    BottomChatbotErrorScreen(
        i18n = i18n,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        showChatbotAssistance = showChatbot,
        onAssistanceClick = onChatbotClick
    )
}
