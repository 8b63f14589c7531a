/*
 * Shows the face-blocking error screen. It passes texts from
 * LocalInHouseFaceFaceBlockingDialogI18n, a fixed error icon and the DialogListener's positive and
 * negative handlers to FvStandardErrorScreen. Unlike the exit sheet, it also passes sub-body data.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.miridex.fv.ui.uitools.DialogListener

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvFaceBlockingI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalInHouseFaceFaceBlockingDialogI18n
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Only the listener's two click handlers are used. Its onDismiss is never read here.
 */
@Composable
fun FvFaceBlockingScreen(
    listener: DialogListener
) {
    // A provider for this local must sit above the call, as the preview below sets up.
    val i18n = LocalInHouseFaceFaceBlockingDialogI18n.current
    // The same error icon is used by the face-mismatch screen.
    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        data = i18n.fvSubBodyData,
        positiveButton = i18n.positiveButton,
        negativeButton = i18n.negativeButton,
        onPositiveClick = listener.onPositiveClick,
        onNegativeClick = listener.onNegativeClick,
        iconRes = R.drawable.ic_scanface_visual_error ,
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvFaceBlockingScreen() {
    // Provides preview texts built from the current context.
    CompositionLocalProvider(
        LocalInHouseFaceFaceBlockingDialogI18n provides FvFaceBlockingI18n.Preview(
            LocalContext.current
        )
    ) {
    }
}
