/*
 * Holds fixed composable lambdas for the shop details loading skeleton. Most are typed for
 * LazyItemScope: three identical 8 dp dividers and item bodies that each call one section
 * skeleton. The tag content instead runs in a FlowRow scope, so its fixed-width rectangles wrap to
 * new lines when the row runs out of width.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Suppress("TestFunctionName")
object ComposableSingletonsShopDetailsSkeletonKt {
    /**
     * All three dividers share the 8 dp thickness and light border colour, so changing one alone
     * makes the sections look uneven.
     */
    internal val firstDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 8.dp, color = cColor().tngdBorderLight)
    }

    /**
     * Wraps ShopDetailsSkeletonItem so it can be passed directly as a lazy item body.
     */
    internal val skeletonItem: @Composable LazyItemScope.() -> Unit = {
        ShopDetailsSkeletonItem()
    }

    // Placeholder tags of different widths
    internal val tagSkeletonContent: @Composable FlowRowScope.() -> Unit = {
        RectangleSkeleton(
            width = 97.dp,
            height = 20.dp
        )
        RectangleSkeleton(
            width = 50.dp,
            height = 20.dp
        )
        RectangleSkeleton(
            width = 50.dp,
            height = 20.dp
        )
        RectangleSkeleton(
            width = 70.dp,
            height = 20.dp
        )
        RectangleSkeleton(
            width = 60.dp,
            height = 20.dp
        )
    }

    internal val secondDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 8.dp, color = cColor().tngdBorderLight)
    }

    internal val overviewSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ShopDetailsOverviewSkeleton()
    }

    internal val rewardsSectionSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ShopDetailsRewardsSectionSkeleton()
    }

    internal val thirdDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 8.dp, color = cColor().tngdBorderLight)
    }

    internal val reviewsSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ShopDetailsReviewsSkeleton()
    }
}
