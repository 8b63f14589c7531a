/*
 * Draws placeholder loading layouts for the search result screen, built from RectangleSkeleton
 * bars and a voucher image drawable. ScreenResultSkeleton is the entry point: a LazyColumn of
 * three items, which are a top section chosen by SearchType, a Divider, and a voucher grid.
 * VouchersSkeleton splits six placeholder values into pairs and passes each pair to
 * ResultVoucherSkeleton, which lays them out as equal-width columns. Nothing holds state; every
 * size is fixed and colours come from cColor().
 */
package my.com.dorrevia.search.ui.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.library_compose_ui.ui.RectangleSkeleton
import my.com.dorrevia.search.R
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * The caller's modifier is applied before the width and height, so padding passed in surrounds the
 * 1dp line. With vertical 16dp, the divider takes 33dp of height in total.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(cColor().tngdBorderMedium))
}

/**
 * Draws one row of the voucher grid. The list values are never read; only the number of entries
 * matters.
 */
@Composable
private fun ResultVoucherSkeleton(list: List<Int>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each entry gets weight 1f, so two entries split the row width equally after the 8dp gap.
        list.forEach { index ->
            // Each voucher item takes equal space
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Takes its width from the weighted column, and aspectRatio(1f) keeps the image
                // square.
                Image(
                    painter = painterResource(R.drawable.voucher_image_skeleton),
                    contentDescription = "voucher_skeleton",
                    modifier = Modifier
                       .fillMaxWidth()
                       .aspectRatio(1f)
                )
                // These bars have fixed widths that do not depend on the column width.
                RectangleSkeleton(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    width = 123.dp,
                    height = 18.dp,
                )
                RectangleSkeleton(
                    modifier = Modifier.padding(top = 4.dp),
                    width = 72.dp,
                    height = 18.dp,
                )
            }
        }
        // For an odd count, the last chunk holds one item. The spacer takes the other half of the
        // row, so that item stays half width instead of stretching. With six vouchers, every chunk
        // holds two and this branch is skipped.
        if(list.size == 1) {
            // Add spacer to keep the grid layout consistent
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}


/**
 * Draws three bordered placeholder cards, 8dp apart, on the default background.
 */
@Preview
@Composable
fun RewardsResultsSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) {
            // The border comes before the padding, so it outlines the whole card. A height of 90dp
            // minus 24dp of padding at top and bottom leaves 42dp, the same as the icon
            // placeholder.
            Row(
                modifier = Modifier
                    .border(
                        1.dp,
                        cColor().tngdBorderMedium,
                        RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .height(90.dp)
                    .padding(horizontal = 12.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RectangleSkeleton(
                    width = 42.dp,
                    height = 42.dp
                )
                // fillMaxHeight fills the 42dp content height. SpaceBetween then pins one 18dp bar
                // to the top and one to the bottom, leaving a 6dp gap between them.
                Column(
                    Modifier
                        .fillMaxHeight()
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    RectangleSkeleton(
                        width = 189.dp,
                        height = 18.dp
                    )
                    RectangleSkeleton(
                        width = 96.dp,
                        height = 18.dp
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ScreenResultSkeleton(
    type: SearchType? = SearchType.MAIN
) {
    LazyColumn(
        modifier = Modifier
            .addTestTag("ScreenResultSkeleton")
            .fillMaxSize()
            .background(cColor().tngdBorderLight),
    ) {
        item {
            // Only MAIN shows the top-results layout. Null and every other type fall through to
            // the rewards cards.
            if (type == SearchType.MAIN) {
                TopResultsSkeleton()
            } else {
                RewardsResultsSkeleton()
            }
        }
        item {
            Divider()
        }
        item {
            VouchersSkeleton()
        }
    }
}




/**
 * Draws three icon-and-text placeholder rows, with dividers between them.
 */
@Composable
fun TopResultsSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) { index ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The fixed 42dp height bounds the text column's fillMaxHeight. This gives the
                // same 6dp gap between the two 18dp bars.
                Row(
                    modifier = Modifier.height(42.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    RectangleSkeleton(
                        width = 42.dp,
                        height = 42.dp
                    )
                    Column(
                        Modifier
                            .fillMaxHeight()
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        RectangleSkeleton(
                            width = 55.dp,
                            height = 18.dp
                        )
                        RectangleSkeleton(
                            width = 123.dp,
                            height = 18.dp
                        )
                    }
                }
                // Indexes 0 and 1 get a divider and index 2 does not. The result is two dividers
                // between three rows, with none after the last row.
                if (index < 2) {
                    Divider(modifier = Modifier.padding(vertical = 16.dp))
                }
            }
        }
    }
}

@Composable
fun VouchersSkeleton(modifier: Modifier = Modifier) {
    // Only the count of six matters here. chunked(2) turns it into three rows of two.
    val vouchers = (1..6).toList()
    Column(
        modifier
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp)
            .addTestTag("VoucherSearchResultSkeleton")
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are separated by the Column's 16dp spacing.
        vouchers.chunked(2).forEach { rowVouchers ->
            ResultVoucherSkeleton(rowVouchers)
        }
    }
}
