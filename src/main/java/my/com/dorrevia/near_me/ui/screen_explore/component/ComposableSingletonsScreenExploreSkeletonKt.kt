/*
 * Holds two composable lambdas with a LazyItemScope receiver, which render Big4FeatureSkeleton and
 * CampaignFeatureSkeleton as lazy list items.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$ScreenExploreSkeletonKt` {
  internal val `lambda$202672331`: @Composable() LazyItemScope.() -> Unit = @Composable {
    Big4FeatureSkeleton()
  }

  internal val `lambda$158160962`: @Composable() LazyItemScope.() -> Unit = @Composable {
    CampaignFeatureSkeleton()
  }
}
