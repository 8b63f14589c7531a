/*
 * Draws grey placeholder layouts for voucher screens: a two-column lazy grid of six voucher cards,
 * and a thematic section made of a banner, three offer tiles and a page indicator.
 * VoucherGridSkeleton fills its grid with VoucherGridSkeletonItem cells.
 * VoucherGridThematicSpaceSkeleton places VoucherGridThematicHeaderSkeleton inside its banner Box.
 * The grid, each card and the thematic section carry one of the test tag constants so UI tests can
 * find them. The composables keep no state, and the previews render each piece on its own.
 */
package my.com.dorrevia.merchant.near_me.main.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.common.ui.ImageSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Test tags let UI tests find the grid, each card and the thematic section; renaming a value
 * breaks tests that match on it.
 */
internal const val VOUCHER_GRID_SKELETON_LAYOUT_TEST_TAG = "gridSkeleton_layout_test"

internal const val VOUCHER_GRID_SKELETON_ITEM_TEST_TAG = "gridSkeleton_item_test"

internal const val VOUCHER_GRID_SKELETON_THEMATIC_SECTION_TEST_TAG = "gridSkeleton_thematicSection_test"

/**
 * The preview width of 175dp leaves room for the card's fixed 164dp width.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(widthDp = 175)
@Composable
private fun GridSkeletonItemPreview() {
    VoucherGridSkeletonItem()
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun GridSkeletonListPreview() {
    VoucherGridSkeleton(true)
}

/**
 * When padding is true the top content padding is dropped and an extra empty full-row item takes
 * its place, so the first cards start about as low in both modes.
 */
@Composable
fun VoucherGridSkeleton(padding: Boolean = false) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .testTag(tag = VOUCHER_GRID_SKELETON_LAYOUT_TEST_TAG),
        contentPadding = if (padding) {
            PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        } else {
            PaddingValues(16.dp)
        },
        verticalArrangement = Arrangement.spacedBy(12.dp + (2.dp + 2.dp)),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (padding) {
            // maxCurrentLineSpan makes this item take both columns, so it fills a whole row on its
            // own.
            item(
                span = {
                    GridItemSpan(maxCurrentLineSpan)
                },
            ) {
            }
        }
        // Spans the full line, so the six cards below always start at the first column of a new
        // row.
        item(
            span = {
                GridItemSpan(maxCurrentLineSpan)
            },
        ) {
        }

        // Six cells in two fixed columns lay out as three rows.
        items(count = 6) {
            VoucherGridSkeletonItem()
        }
    }
}

@Composable
internal fun VoucherGridSkeletonItem() {
    // The fixed 164dp width keeps the card size steady, whatever width the grid cell gives it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .width(164.dp)
            .background(Color.White)
            .testTag(tag = VOUCHER_GRID_SKELETON_ITEM_TEST_TAG),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An aspect ratio of 1 turns the image area into a square the width of the card, 164
            // by 164dp.
            Box(
                modifier = Modifier
                    .aspectRatio(
                        ratio = 1f,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                ImageSkeleton(
                    modifier = Modifier
                        .fillMaxSize(),
                    width = 24,
                    height = 24,
                )
            }

            // With 8dp above the title bar and 4dp above the validity bar, the text placeholders
            // sit under the image in the same order as the real card.
            Spacer(modifier = Modifier.height(8.dp))
            // Offer title
            RectangleSkeleton(
                modifier = Modifier
                    .fillMaxWidth(),
                width = 328.dp,
                height = 22.dp,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Offer validity
            RectangleSkeleton(
                width = 90.dp,
                height = 22.dp,
            )
        }
    }
}

/**
 * As a BoxScope extension this can only be called inside a Box, which align needs to pin the
 * column to the vertical centre at the start edge, with 16dp inset on both sides.
 */
@Composable
internal fun BoxScope.VoucherGridThematicHeaderSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .align(Alignment.CenterStart)
            .padding(
                horizontal = 16.dp,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
    }
}

/**
 * Only the bottom corners are rounded, so the banner's top edges stay square while the offers
 * panel ends in 8dp curves.
 */
@Composable
internal fun VoucherGridThematicSpaceSkeleton() {
    Column(
        modifier = Modifier
            .testTag(tag = VOUCHER_GRID_SKELETON_THEMATIC_SECTION_TEST_TAG)
            .clip(shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Thematic image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(5.51f)
                .background(color = cColor().tngdBackgroundDisabled),
            contentAlignment = Alignment.TopStart,
        ) {
            // Runs in the banner Box's scope, which makes the header's CenterStart alignment apply
            // within the banner.
            VoucherGridThematicHeaderSkeleton()
        }

        // Offers section
        Column(
            modifier = Modifier
                .background(color = cColor().tngdBackgroundDefault)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The -12dp offset pulls this rounded panel up over the banner's lower edge, and the
            // 12dp top padding keeps the tiles below the overlap.
            Column(
                modifier = Modifier
                    .offset(y = (-12).dp)
                    .fillMaxWidth()
                    .background(
                        color = cColor().tngdBackgroundDefault,
                        shape = RoundedCornerShape(
                            8.dp,
                        ),
                    )
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Offer images container
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Equal weights share the row width after two 8dp gaps. For example, a
                    // 328dp-wide row gives (328 − 16) / 3 = 104dp tiles, and the 27:32 ratio makes
                    // each about 123dp tall.
                    repeat(3) {
                        RectangleSkeleton(
                            modifier = Modifier
                                .weight(
                                    1f,
                                )
                                .aspectRatio(
                                    27f / 32f,
                                )
                                .clip(shape = RoundedCornerShape(8.dp)),
                            width = 164.dp,
                            height = 164.dp,

                        )
                    }
                }

                // Indicator container
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Wraps only its own dots so the outer Row can centre the whole indicator
                    // group.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Highlighted indicator
                        Box(
                            modifier = Modifier
                                .width(16.dp)
                                .height(8.dp)
                                .clip(shape = CircleShape)
                                .background(color = cColor().tngdIconActive),
                        )

                        // Three 8dp grey dots follow the 16 by 8dp active pill, with 8dp between
                        // each.
                        repeat(3) {
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .clip(shape = CircleShape)
                                    .background(color = cColor().tngdIconDisabled),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the thematic section alone at the default preview size.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun VoucherGridThematicSpaceSkeletonPreview() {
    VoucherGridThematicSpaceSkeleton()
}
