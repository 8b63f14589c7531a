/*
 * Provides one shared composable lambda that emits no UI.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsComposeSwitchKt {
    internal val emptyContent: @Composable () -> Unit = { }
}
