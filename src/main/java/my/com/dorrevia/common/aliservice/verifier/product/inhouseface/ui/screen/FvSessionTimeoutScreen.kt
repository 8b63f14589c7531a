/*
 * Shows the whole-session timeout screen. It passes the text and sub-body data from
 * LocalFvSessionTimeoutI18N to FvStandardErrorScreen. It also passes the pending illustration and
 * the INHOUSE_SESSION_TIMEOUT chatbot screen. Like the reject liveness screen, it takes only an
 * optional positive click handler, so no negative button is passed.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvSessionTimeoutI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvSessionTimeoutI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.view.chatbot.ChatbotScreen

@Composable
fun FvSessionTimeoutScreen(onPositiveButtonClick: (() -> Unit)? = null) {
    val i18n = LocalFvSessionTimeoutI18N.current
    val illustration = R.drawable.ic_scanface_visual_pending

    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        data = i18n.fvSubBodyData,
        positiveButton = i18n.positiveButton,
        onPositiveClick = onPositiveButtonClick,
        iconRes = illustration,
        chatbotScreen = ChatbotScreen.INHOUSE_SESSION_TIMEOUT
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvSessionTimeoutScreen() {
    // The preview's i18n comes from the local context, so the preview needs no caller setup.
    CompositionLocalProvider(LocalFvSessionTimeoutI18N provides FvSessionTimeoutI18n.Preview(LocalContext.current)) {
        FvSessionTimeoutScreen()
    }
}
