/*
 * Draws grey placeholder shapes for the search start screen. SearchInitSkeleton stacks one
 * recent-searches placeholder and two voucher-grid placeholders in a lazy column. Each voucher
 * grid puts a title bar above three rows of three square item placeholders. The functions share no
 * state, and each can be composed on its own.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun RecentSearchesSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Short bar standing in for the section title, with a wider bar 16dp below it for the
        // search chips.
        RectangleSkeleton(
            width = 100.dp,
            height = 22.dp
        )
        RectangleSkeleton(
            modifier = Modifier
                .padding(top = 16.dp).fillMaxWidth(),
            width = 343.dp,
            height = 32.dp
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun SearchInitSkeleton() {
    // Padding comes before background, so the 16dp top strip stays outside the painted background
    // colour.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp).background(cColor().tngdBackgroundDefaultLight),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            RecentSearchesSkeleton()
        }
        item {
            // The same voucher grid is shown twice to fill the screen with two stacked sections.
            VoucherNearbyMediumSkeleton()
        }
        item {
            VoucherNearbyMediumSkeleton()
        }
    }
}

@Composable
fun VoucherNearbyMediumItemSkeleton() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio(1f) after fillMaxWidth makes the block square at the width of its cell, so a
        // 100dp-wide cell gives a 100dp-tall block.
        RectangleSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            width = 106.dp,
            height = 106.dp,
            radius = 8.dp
        )
        RectangleSkeleton(
            modifier = Modifier
                .padding(top = 4.dp),
            width = 60.dp,
            height = 18.dp,
            radius = 8.dp
        )
    }
}


/**
 * 3行，每行3个中卡
 */
@Composable
fun VoucherNearbyMediumSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RectangleSkeleton(
            width = 100.dp,
            height = 22.dp
        )
        // A Spacer with no size takes its padding as its size, so this leaves a 16dp vertical gap.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        repeat(3){
            // Every row, including the last, adds 12dp of bottom padding, matching the 12dp gap
            // between columns.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                repeat(3){
                    // weight(1f) splits the width left after the two 12dp gaps equally. On a 375dp
                    // screen, 375 − 32 padding − 24 gaps = 319dp, which gives about 106dp per
                    // cell.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        VoucherNearbyMediumItemSkeleton()
                    }

                }
            }
        }

    }
}
