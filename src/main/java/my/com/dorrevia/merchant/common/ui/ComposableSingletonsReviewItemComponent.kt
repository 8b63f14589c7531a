package my.com.dorrevia.merchant.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import my.com.dorrevia.merchant.near_me.discover.ui.component.MediumDefaultAvatar

// Shared composable lambda for the review item's default avatar.
object `ComposableSingletons$ReviewItemComponentKt` {

  /**
   * Held once at object level so every review item reuses the same avatar lambda instead of
   * allocating one per composition.
   */
  internal val `lambda$_836849413`: @Composable () -> Unit = {
    MediumDefaultAvatar(modifier = Modifier)
  }
}
