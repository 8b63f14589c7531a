/*
 * Holds four shared lazy-list item lambdas for the voucher detail loading skeleton. Each one runs
 * in a LazyItemScope and draws a single placeholder section by calling one skeleton composable
 * with no arguments.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$NMVoucherDetailSkeletonKt` {
    internal val `lambda$-625677014`: @Composable LazyItemScope.() -> Unit =
            {
                HeadPartSkeleton()
            }

    internal val `lambda$2139965523`: @Composable LazyItemScope.() -> Unit =
            {
                StoreInfoSkeleton()
            }

    internal val `lambda$-1900612366`: @Composable LazyItemScope.() -> Unit =
            {
                VoucherItemOneSkeleton()
            }

    internal val `lambda$-1646222959`: @Composable LazyItemScope.() -> Unit =
            {
                VoucherItemTwoSkeleton()
            }
}
