/*
 * Holds three composable lambdas that draw skeleton placeholders: two for lazy list items and one
 * for voucher entries.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$BrandProfileSearchResultSkeletonKt` {
  internal val `lambda$8793996`: @Composable LazyItemScope.() -> Unit  =
      @Composable { ResultItemSkeleton() }

  internal val `lambda$-1179885245`: @Composable LazyItemScope.() -> Unit  =
      @Composable { ResultItemSkeleton() }

  /**
   * The Int argument is ignored, so every index draws the same VoucherItemSkeleton.
   */
  internal val `lambda$-1282173254`: @Composable (Int) -> Unit  = @Composable { VoucherItemSkeleton() }
}
