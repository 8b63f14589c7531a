/*
 * Shows the error screen for returning from the background. It reads the localized title, body and
 * button labels from LocalFvBackgroundReturnI18N and passes them, the listener's two click
 * callbacks and an error icon to FvStandardErrorScreen. The text comes from the composition local
 * rather than from parameters, so the caller decides it by which provider sits above this
 * composable.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvBackgroundReturnI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvBackgroundReturnI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Composable
fun FvBackgroundReturnScreen(listener: DialogListener) {
    // Inside this with block, title, body, positiveButton and negativeButton refer to the current
    // i18n object, so each argument below takes whatever the nearest provider supplied.
    with(LocalFvBackgroundReturnI18N.current) {
        FvStandardErrorScreen(
            title = title,
            body = body,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            onPositiveClick = listener.onPositiveClick,
            onNegativeClick = listener.onNegativeClick,
            iconRes = R.drawable.ic_scanface_visual_error,
        )
    }
}

/**
 * Preview only and excluded from the generated coverage report; it has to provide the i18n object
 * itself, since the screen has no text parameters.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewFvBackgroundReturnScreen() {
    CompositionLocalProvider(
        LocalFvBackgroundReturnI18N.provides(FvBackgroundReturnI18n.Preview(LocalContext.current))
    ) {
        // Empty lambdas make the buttons do nothing in the preview.
        FvBackgroundReturnScreen(listener = DialogListener(DialogType.BACKGROUND_RETURN, {}, {}))
    }
}
