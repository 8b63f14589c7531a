/*
 * Holds composable lambdas, each drawing one skeleton placeholder in a lazy list item scope, so
 * they can be passed directly as item content.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 骨架屏
 * @RecentSearchesSkeleton 最近搜索骨架屏
 */
val recentSearchesSkeletonItem: @Composable LazyItemScope.() -> Unit = {
  RecentSearchesSkeleton()
}

/**
 * Draws the same skeleton as recentSearchesSkeletonItem.
 */
val recentSearchesSkeletonItemAlt: @Composable LazyItemScope.() -> Unit = {
  RecentSearchesSkeleton()
}

val voucherNearbyMediumSkeletonItem: @Composable LazyItemScope.() -> Unit = {
  VoucherNearbyMediumSkeleton()
}
