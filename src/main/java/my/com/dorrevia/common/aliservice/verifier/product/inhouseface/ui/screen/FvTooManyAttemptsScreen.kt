package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvTooManyAttemptsI18N
import my.com.dorrevia.common.view.chatbot.ChatbotScreen

/**
 * Single-button screen shown once the verification attempts are used up; its one button leaves
 * the flow (onExit).
 */
@Composable
fun FvTooManyAttemptsScreen(onExit: (() -> Unit)? = null) {
    val i18n = LocalFvTooManyAttemptsI18N.current

    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        positiveButton = i18n.positiveButton,
        onPositiveClick = onExit,
        iconRes = R.drawable.ic_scanface_visual_error,
        chatbotScreen = ChatbotScreen.INHOUSE_EXCEED_LIMIT
    )
}
