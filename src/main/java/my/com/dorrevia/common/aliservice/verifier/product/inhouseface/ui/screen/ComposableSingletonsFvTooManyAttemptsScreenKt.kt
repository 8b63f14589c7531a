/*
 * Keeps one shared composable lambda that shows the too-many-attempts screen, whose exit callback
 * does nothing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FvTooManyAttemptsScreenKt` {
    var `lambda$883539957`: @Composable () -> Unit = {
        FvTooManyAttemptsScreen(onExit = {})
    }
}
