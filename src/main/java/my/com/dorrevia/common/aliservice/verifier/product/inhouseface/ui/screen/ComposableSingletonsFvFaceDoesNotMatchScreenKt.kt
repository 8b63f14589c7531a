/*
 * Keeps one shared composable lambda that shows the face-mismatch screen, whose positive click
 * does nothing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FvFaceDoesNotMatchScreenKt` {
    var `lambda$-28335805`: @Composable () -> Unit = {
        FvFaceDoesNotMatchScreen(onPositiveClick = {})
    }
}
