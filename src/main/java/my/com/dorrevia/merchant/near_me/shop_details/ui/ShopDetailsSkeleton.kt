/*
 * Draws grey placeholder layouts for a shop details screen, built from the shared rectangle,
 * circle and image skeleton composables. Each section skeleton is a column with the default
 * background and 16dp padding, sized with fixed dp values. fullPageSkeleton stacks these sections
 * as LazyColumn items in a fixed order: the header, an optional overview-plus-rewards pair, three
 * overview blocks, then the reviews block. The reviews block adds a fixed list of three review
 * placeholders that differ only in how many images they show. Two previews render the whole page,
 * one with the rewards pair and one without.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.common.ui.BaseCircleSkeleton
import my.com.dorrevia.merchant.common.ui.CircleSkeleton
import my.com.dorrevia.merchant.common.ui.ImageSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Header placeholder: a 100dp image on the left, a title bar and two rows of short bars beside it,
 * then a wrapping row of four pill shapes underneath.
 */
@Composable
@Suppress("MagicNumber")
fun ShopDetailsSkeletonItem() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // The clip comes before the size so the placeholder is drawn with 8dp rounded corners.
            ImageSkeleton(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .size(100.dp),
                20,
                20
            )
            Spacer(modifier = Modifier.width(16.dp))
            // This column comes last in the Row, so fillMaxWidth gives it only the width left
            // after the 100dp image and the 16dp spacer.
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                RectangleSkeleton(
                    modifier = Modifier.fillMaxWidth(),
                    width = 227.dp,
                    height = 22.dp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    RectangleSkeleton(width = 48.dp, height = 22.dp)
                    Spacer(modifier = Modifier.width(4.dp))
                    RectangleSkeleton(width = 48.dp, height = 22.dp)
                    Spacer(modifier = Modifier.width(4.dp))
                    RectangleSkeleton(width = 48.dp, height = 22.dp)
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    RectangleSkeleton(width = 48.dp, height = 22.dp)
                    Spacer(modifier = Modifier.width(4.dp))
                    RectangleSkeleton(width = 102.dp, height = 22.dp)
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The four pills need 4 × 89 + 3 × 8 = 380dp on one line. When the width inside the 16dp
        // padding is smaller, FlowRow moves the remaining pills to a new line, spaced 8dp below.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            repeat(4) {
                CircleSkeleton(
                    modifier = Modifier,
                    width = 89.dp,
                    height = 36.dp
                )
            }
        }
    }
}

/**
 * Overview placeholder: a section title bar, then three rows split by dividers. Each row has a
 * 20dp leading square, a stretching text bar and a 24dp trailing square. The third row has two
 * stacked text lines instead of one.
 */
@Composable
@Suppress("MagicNumber")
fun ShopDetailsOverviewSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp)
    ) {
        RectangleSkeleton(width = 131.dp, height = 24.dp)
        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            RectangleSkeleton(width = 20.dp, height = 20.dp)
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives this bar the width left after the fixed items (20 + 12 + 16 + 24 =
            // 72dp). This keeps the trailing square against the right edge at any screen width.
            RectangleSkeleton(
                modifier = Modifier.weight(1f),
                width = 244.dp,
                height = 20.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(width = 24.dp, height = 24.dp)
        }

        // The 16dp vertical padding on the divider is the only vertical spacing between the rows.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = cColor().tngdBackgroundDisabled
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            RectangleSkeleton(width = 20.dp, height = 20.dp)
            Spacer(modifier = Modifier.width(12.dp))
            RectangleSkeleton(
                modifier = Modifier.weight(1f),
                width = 244.dp,
                height = 20.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(width = 24.dp, height = 24.dp)
        }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = cColor().tngdBackgroundDisabled
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            RectangleSkeleton(width = 20.dp, height = 20.dp)
            Spacer(modifier = Modifier.width(12.dp))
            // The two stacked lines share one weighted column, so they use the same width slot as
            // the single bars in the rows above.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                RectangleSkeleton(width = 244.dp, height = 20.dp)
                Spacer(modifier = Modifier.height(4.dp))
                RectangleSkeleton(width = 158.dp, height = 20.dp)
            }
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(width = 24.dp, height = 24.dp)
        }
    }
}

/**
 * Reviews placeholder: an optional filter row, a bordered box, a row of three pills, the review
 * list and a centred bar at the bottom. The default for showFilter lets the Preview annotation
 * render the function without arguments.
 */
@Suppress("MagicNumber")
@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 1100)
fun ShopDetailsReviewsSkeleton(showFilter: Boolean = true) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp)
    ) {
        // With showFilter false, both the filter row and its 16dp spacer are left out, so the
        // bordered box moves to the top of the column.
        if (showFilter) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                RectangleSkeleton(width = 45.dp, height = 24.dp)
                // The weighted Box takes the space left between the two fixed squares. Its 154dp
                // bar sits at the Box's start, and the last square is pushed to the row's end.
                Box(modifier = Modifier.weight(1f)) {
                    RectangleSkeleton(
                        width = 154.dp,
                        height = 24.dp,
                    )
                }
                RectangleSkeleton(width = 24.dp, height = 24.dp)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The border is applied before the padding, so the 16dp inset falls inside the 1dp rounded
        // outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = cColor().tngdBackgroundDisabled,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                RectangleSkeleton(
                    width = 180.dp,
                    height = 22.dp,
                )
                RectangleSkeleton(
                    width = 96.dp,
                    height = 22.dp,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A plain Row that does not wrap, unlike the header's FlowRow. The three pills take 89 +
        // 154 + 89 + 2 × 8 = 348dp on one line.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            CircleSkeleton(
                modifier = Modifier,
                width = 89.dp,
                height = 36.dp
            )
            CircleSkeleton(
                modifier = Modifier,
                width = 154.dp,
                height = 36.dp
            )
            CircleSkeleton(
                modifier = Modifier,
                width = 89.dp,
                height = 36.dp
            )
        }

        ReviewItemListSkeleton()

        Spacer(modifier = Modifier.height(16.dp))
        // The 12dp padding around this centred 80dp bar adds to the 16dp spacer above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            RectangleSkeleton(width = 80.dp, height = 24.dp)
        }
    }
}

/**
 * Three review placeholders in a fixed sequence: a row of three images, then a single image, then
 * no image. Each divider follows a 16dp spacer, and each item starts with its own 16dp spacer, so
 * every divider has 16dp above and below it.
 */
@Composable
@Suppress("MagicNumber")
private fun ReviewItemListSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        ReviewItemSkeleton(singleImage = false)
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = cColor().tngdBorderMedium)
        ReviewItemSkeleton()
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = cColor().tngdBorderMedium)
        // singleImage has no effect here, because hasImage false skips the whole image branch.
        ReviewItemSkeleton(hasImage = false, singleImage = false)
    }
}

/**
 * One review placeholder. hasImage controls whether the image block and its 12dp top spacer
 * appear. singleImage picks one 120dp image or a row of three, and it is read only when hasImage
 * is true.
 */
@Composable
@Suppress("MagicNumber")
private fun ReviewItemSkeleton(
    hasImage: Boolean = true,
    singleImage: Boolean = true
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar uses BaseCircleSkeleton with its own clip, 24dp size and fixed background
            // colour, instead of passing width and height the way the other circle skeletons do.
            BaseCircleSkeleton(
                Modifier
                    .clip(CircleShape)
                    .size(24.dp)
                    .background(Color(0xFFECF3FF))
            )
            Spacer(modifier = Modifier.width(8.dp))
            RectangleSkeleton(
                width = 144.dp,
                height = 24.dp,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RectangleSkeleton(
                width = 86.dp,
                height = 24.dp,
            )
            // The weighted Spacer takes all the free width, so the 159dp bar sits flush against
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            RectangleSkeleton(
                width = 159.dp,
                height = 18.dp,
            )
        }
        if (hasImage) {
            Spacer(modifier = Modifier.height(12.dp))
            if (singleImage) {
                ImageSkeleton(
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .size(120.dp),
                    20,
                    20
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Three 120dp images with two 8dp gaps need 376dp in a Row that does not wrap.
                    repeat(3) {
                        ImageSkeleton(
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .size(120.dp),
                            20,
                            20
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            RectangleSkeleton(
                modifier = Modifier.fillMaxWidth(),
                width = 84.dp,
                height = 16.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(
                modifier = Modifier.fillMaxWidth(),
                width = 84.dp,
                height = 16.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(
                width = 80.dp,
                height = 18.dp,
            )
        }
    }
}

/**
 * Rewards placeholder: a title bar, a full-width bar and a 154dp-tall image block with 8dp rounded
 * corners.
 */
@Composable
@Suppress("MagicNumber")
fun ShopDetailsRewardsSectionSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp)
    ) {
        RectangleSkeleton(width = 131.dp, height = 24.dp)
        Spacer(modifier = Modifier.height(16.dp))
        RectangleSkeleton(
            modifier = Modifier.fillMaxWidth(),
            width = 343.dp,
            height = 24.dp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        ImageSkeleton(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .width(343.dp)
                .height(154.dp),
            20,
            20
        )
    }
}

/**
 * Previews wrap the page in a LazyColumn because fullPageSkeleton is a LazyListScope extension and
 * can only be called inside one. heightDp 3000 leaves room for the full stack of sections.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 3000)
private fun SkeletonPreviewWithRewards() {
    LazyColumn(modifier = Modifier.background(cColor().tngdBorderLight)) {
        fullPageSkeleton(isRewardsAvailable = true)
    }
}

@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 3000)
private fun SkeletonPreviewWithoutRewards() {
    LazyColumn(modifier = Modifier.background(cColor().tngdBorderLight)) {
        fullPageSkeleton()
    }
}

/**
 * Adds the page placeholder as separate lazy items without keys. With isRewardsAvailable true, it
 * adds 7 items: header, overview, rewards, three overviews and reviews. With the default false, it
 * adds 5 items.
 */
fun LazyListScope.fullPageSkeleton(isRewardsAvailable: Boolean = false) {
    item {
        ShopDetailsSkeletonItem()
    }

    // The rewards case inserts an extra overview block before the rewards section. The three
    // overview blocks after it are added in both cases.
    if (isRewardsAvailable) {
        item {
            ShopDetailsOverviewSkeleton()
        }
        item {
            ShopDetailsRewardsSectionSkeleton()
        }
    }
    item {
        ShopDetailsOverviewSkeleton()
    }
    item {
        ShopDetailsOverviewSkeleton()
    }
    item {
        ShopDetailsOverviewSkeleton()
    }
    // The reviews block is called with the default showFilter, so the filter row always appears in
    // the full page placeholder.
    item {
        ShopDetailsReviewsSkeleton()
    }
}
