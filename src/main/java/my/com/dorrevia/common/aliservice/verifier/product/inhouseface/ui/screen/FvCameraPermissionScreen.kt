/*
 * Shows the screen for a failed camera permission. It takes the title, body, button labels and
 * fvSubBodyData from LocalFvCameraPermissionI18N and forwards them, together with the listener's
 * positive and negative callbacks and a camera icon, to FvStandardErrorScreen. Unlike the
 * background-return screen, it also passes sub-body data, so any extra lines below the body come
 * from the i18n object.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvCameraPermissionI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvCameraPermissionI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@Composable
fun FvCameraPermissionScreen(listener: DialogListener) {
    // The with receiver is the current i18n value, so the unqualified names below, fvSubBodyData
    // included, are read from it.
    with(LocalFvCameraPermissionI18N.current) {
        FvStandardErrorScreen(
            title = title,
            body = body,
            data = fvSubBodyData,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            onPositiveClick = listener.onPositiveClick,
            onNegativeClick = listener.onNegativeClick,
            iconRes = R.drawable.ic_camera_visual,
        )
    }
}

/**
 * Preview only and not counted in coverage; a Context-based Preview i18n object is provided so the
 * screen has text to show.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewFvCameraPermissionScreen() {
    CompositionLocalProvider(
        LocalFvCameraPermissionI18N.provides(FvCameraPermissionI18n.Preview(LocalContext.current))
    ) {
        // The listener uses the CAMERA_PERMISSION_FAILED type with no-op callbacks, so taps do
        // nothing in the preview.
        FvCameraPermissionScreen(listener = DialogListener(DialogType.CAMERA_PERMISSION_FAILED, {}, {}))
    }
}
