/*
 * Shows the rejected liveness screen. It passes the text from LocalFvRejectLivenessI18N and the
 * error illustration to FvStandardErrorScreen. It shows a single positive button and the
 * INHOUSE_LIVENESS_REJECTED chatbot screen. It takes no DialogListener. The caller passes the
 * positive click handler directly.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvRejectLivenessI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvRejectLivenessI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.view.chatbot.ChatbotScreen

@Composable
fun FvRejectLivenessScreen(onPositiveButtonClick: (() -> Unit)? = null) {
    val i18n = LocalFvRejectLivenessI18N.current
    val illustration = R.drawable.ic_scanface_visual_error

    // No data argument is passed here, unlike on either timeout screen.
    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        positiveButton = i18n.positiveButton,
        onPositiveClick = onPositiveButtonClick,
        iconRes = illustration,
        chatbotScreen = ChatbotScreen.INHOUSE_LIVENESS_REJECTED
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvRejectLivenessScreen() {
    CompositionLocalProvider(LocalFvRejectLivenessI18N provides FvRejectLivenessI18n.Preview(LocalContext.current)) {
        FvRejectLivenessScreen()
    }
}
