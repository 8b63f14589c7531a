/*
 * Keeps one shared composable lambda that renders the face-blocking screen for reuse.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

internal object `ComposableSingletons$FvFaceBlockingScreenKt` {
    /**
     * Both callbacks given to DialogListener are empty lambdas, so taps change nothing.
     */
    var `lambda$-1330526333`: @Composable () -> Unit = {
        FvFaceBlockingScreen(listener = DialogListener(DialogType.FACE_BLOCKING, {}, {}))
    }
}
