/*
 * Keeps one shared composable lambda that shows the reject-liveness screen, whose positive button
 * does nothing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FvRejectLivenessScreenKt` {
    var `lambda$-576690045`: @Composable () -> Unit = {
        FvRejectLivenessScreen(onPositiveButtonClick = {})
    }
}
