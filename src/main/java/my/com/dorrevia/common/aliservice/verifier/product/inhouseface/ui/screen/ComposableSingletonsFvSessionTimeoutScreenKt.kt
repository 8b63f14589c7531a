/*
 * Keeps one shared composable lambda that shows the session-timeout screen, whose positive button
 * does nothing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FvSessionTimeoutScreenKt` {
    var `lambda$-565178013`: @Composable () -> Unit = {
        FvSessionTimeoutScreen(onPositiveButtonClick = {})
    }
}
