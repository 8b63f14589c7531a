/*
 * Keeps one shared composable lambda that renders the background-return screen for reuse.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

internal object `ComposableSingletons$FvBackgroundReturnScreenKt` {
    /**
     * Both callbacks given to DialogListener are empty lambdas, so taps change nothing.
     */
    var `lambda$-2082080509`: @Composable () -> Unit = {
        FvBackgroundReturnScreen(listener = DialogListener(DialogType.BACKGROUND_RETURN, {}, {}))
    }
}
