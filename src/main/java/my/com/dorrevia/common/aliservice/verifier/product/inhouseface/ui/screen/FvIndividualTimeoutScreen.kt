/*
 * Shows the individual session timeout screen. It passes the text from
 * LocalFvIndividualTimeoutI18N, including the sub-body data, to FvStandardErrorScreen. It also
 * passes the DialogListener's two callbacks and the pending illustration. The preview provides a
 * Preview i18n built from the local context. Its listener has type HIT_INDIVIDUAL_SESSION_TIMEOUT
 * and empty callbacks.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvIndividualTimeoutI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvIndividualTimeoutI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Composable
fun FvIndividualTimeoutScreen(listener: DialogListener) {
    val i18n = LocalFvIndividualTimeoutI18N.current
    // The session timeout screen uses this same pending drawable. Only the reject liveness screen
    // uses the error drawable.
    val illustration = R.drawable.ic_scanface_visual_pending

    // Unlike the session timeout screen, this one passes a negative button and sets no
    // chatbotScreen.
    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        data = i18n.fvSubBodyData,
        positiveButton = i18n.positiveButton,
        negativeButton = i18n.negativeButton,
        onPositiveClick = listener.onPositiveClick,
        onNegativeClick = listener.onNegativeClick,
        iconRes = illustration,
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvIndividualTimeoutScreen() {
    CompositionLocalProvider(LocalFvIndividualTimeoutI18N provides FvIndividualTimeoutI18n.Preview(LocalContext.current)) {
        FvIndividualTimeoutScreen(
            listener = DialogListener(type = DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT, onPositiveClick = {}, onNegativeClick = {})
        )
    }
}
