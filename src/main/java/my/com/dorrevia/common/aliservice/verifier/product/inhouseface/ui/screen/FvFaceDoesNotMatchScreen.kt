/*
 * Shows the face-mismatch error screen with a single positive button. It uses texts from
 * LocalFvRejectFaceMatchI18N, the shared error icon and a chatbot entry set to
 * INHOUSE_FACE_NOT_MATCH. It takes a plain optional callback rather than a DialogListener.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvRejectFaceMatchI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvRejectFaceMatchI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.view.chatbot.ChatbotScreen

/**
 * The callback defaults to null so callers may leave it out. It is forwarded to
 * FvStandardErrorScreen unchanged.
 */
@Composable
fun FvFaceDoesNotMatchScreen(
    onPositiveClick: (() -> Unit)? = null
) {
    val i18n = LocalFvRejectFaceMatchI18N.current
    // No negative button, negative handler or sub-body data is passed, so those parameters keep
    // FvStandardErrorScreen's defaults.
    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        positiveButton = i18n.positiveButton,
        onPositiveClick = onPositiveClick,
        iconRes = R.drawable.ic_scanface_visual_error,
        chatbotScreen = ChatbotScreen.INHOUSE_FACE_NOT_MATCH
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvFaceDoesNotMatchScreen() {
    // Provides preview texts built from the current context.
    CompositionLocalProvider(
        LocalFvRejectFaceMatchI18N provides FvRejectFaceMatchI18n.Preview(
            LocalContext.current
        )
    ) {
    }
}
