/*
 * Holds one stored composable lambda that renders AreaNotSupportedLayout with no arguments.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$AreaNotSupportedLayoutKt` {
  internal val `lambda$655075297`: @Composable() () -> Unit = @Composable {
    AreaNotSupportedLayout()
  }
}
