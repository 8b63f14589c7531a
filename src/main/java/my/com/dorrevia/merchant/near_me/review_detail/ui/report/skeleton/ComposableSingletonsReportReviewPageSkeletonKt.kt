/*
 * Holds two composable lambdas, created once and reused, that draw a loading placeholder list: one
 * draws the header placeholder, the other draws one review placeholder per item and ignores the
 * index, so all rows look alike.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report.skeleton

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Fields are built on first use of the object, so list builders receive the same lambda instances
 * on every recomposition.
 */
object `ComposableSingletons$ReportReviewPageSkeletonKt` {
  // Header row of the skeleton list (item { ... }).
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$-1159454685`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(-1159454685, false, @Composable { _: LazyItemScope ->
    ReportReviewHeaderSkeleton()
  }) as @Composable LazyItemScope.() -> Unit

  // Repeated review rows of the skeleton list (items(count) { index -> ... }).
  @Suppress("UNCHECKED_CAST")
  internal val `lambda$-1098026580`: @Composable LazyItemScope.(Int) -> Unit = composableLambdaInstance(-1098026580, false, @Composable { _: LazyItemScope, _: Int ->
    ReportReviewItemSkeleton()
  }) as @Composable LazyItemScope.(Int) -> Unit
}
