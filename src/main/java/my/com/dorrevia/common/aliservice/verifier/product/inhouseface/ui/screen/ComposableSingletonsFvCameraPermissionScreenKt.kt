/*
 * Keeps one shared composable lambda that renders the camera-permission-failed screen for reuse.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

internal object `ComposableSingletons$FvCameraPermissionScreenKt` {
    /**
     * The two callbacks passed to DialogListener are empty lambdas, so they do nothing.
     */
    var `lambda$-364329789`: @Composable () -> Unit = {
        FvCameraPermissionScreen(listener = DialogListener(DialogType.CAMERA_PERMISSION_FAILED, {}, {}))
    }
}
