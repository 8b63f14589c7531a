package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton

/**
 * Shared composable lambdas for the shop filter bottom sheet dialog.
 * */
@Suppress("ktlint")
object `ComposableSingletons$ShopFilterBottomSheetDialogKt` {
    /**
     * Skeleton bar of fixed 189 by 24 dp; as a val on this object, every use shares one lambda
     * instance.
     */
    internal val `lambda$2035565993`: @Composable LazyItemScope.() -> Unit = {
        RectangleSkeleton(width = 189.dp, height = 24.dp)
    }
}
