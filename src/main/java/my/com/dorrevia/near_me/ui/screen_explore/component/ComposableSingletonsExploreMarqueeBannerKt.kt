/*
 * Holds one stored composable lambda that renders ExploreMarqueeBanner with fixed arguments.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ExploreMarqueeBannerKt` {
  internal val `lambda$_1475048383`: @Composable() () -> Unit = @Composable {
    // The first argument is null, and the banner gets 16 dp of horizontal padding.
    ExploreMarqueeBanner(
        null,
        modifier = Modifier.padding(
        horizontal = 16.dp
      )
    )
  }
}
