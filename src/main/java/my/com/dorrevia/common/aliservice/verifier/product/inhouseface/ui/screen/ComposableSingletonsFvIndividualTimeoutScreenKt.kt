/*
 * Keeps one shared composable lambda that renders the individual-session-timeout screen for reuse.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType

internal object `ComposableSingletons$FvIndividualTimeoutScreenKt` {
    /**
     * Both callbacks given to DialogListener are empty lambdas, so taps change nothing.
     */
    var `lambda$-1702697129`: @Composable () -> Unit = {
        FvIndividualTimeoutScreen(listener = DialogListener(DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT, {}, {}))
    }
}
