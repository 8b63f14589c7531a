/*
 * Lays out a fixed skeleton of brand-profile search results: a full-screen list holding two
 * identical result blocks. Each block has a header row (a square block beside three text bars)
 * above a horizontal strip of five voucher placeholders. Every shape comes from RectangleSkeleton,
 * so this code only sets sizes and spacing; it reads no data and keeps no state.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.near_me.ui.widge.common.HorizontalCardsComponent
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Takes no parameters, so the preview can render it directly.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
internal fun BrandProfileSearchResultSkeleton() {
    LazyColumn(
        modifier = Modifier
            .addTestTag("BrandProfileSearchResultSkeleton")
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefaultLight)
    ) {
        // The list always shows exactly two blocks, whatever the real result count.
        item {
            ResultItemSkeleton()
        }

        item {
            ResultItemSkeleton()
        }
    }
}

@Composable
fun ResultItemSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text column's heights plus top paddings sum to 24 + 8 + 18 + 4 + 18 = 72dp, matching
        // this row's fixed height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .height(72.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RectangleSkeleton(width = 60.dp, height = 60.dp)
            Column(modifier = Modifier.padding(start = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                RectangleSkeleton(modifier = Modifier.fillMaxWidth(), width = 267.dp, height = 24.dp)
                RectangleSkeleton(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), width = 267.dp, height = 18.dp)
                RectangleSkeleton(modifier = Modifier.padding(top = 4.dp), width = 122.dp, height = 18.dp)
            }
        }
        // Only the count of the items matters; itemContent ignores each value and draws the same
        // voucher placeholder five times.
        HorizontalCardsComponent(
            items = (1..5).toList(),
            itemContent = {
                VoucherItemSkeleton()
            }
        )
    }
}

@Composable
fun VoucherItemSkeleton(modifier: Modifier = Modifier) {
    // Contents total 98 + 8 + 18 + 2 + 22 = 148dp, which fits inside the fixed 150dp height.
    Column(modifier = modifier.width(98.dp).height(150.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // aspectRatio(1f) after fillMaxWidth keeps the image square at the column's 98dp width.
        RectangleSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            width = 98.dp,
            height = 98.dp,
            radius = 16.dp
        )
        RectangleSkeleton(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), width = 98.dp, height = 18.dp)
        RectangleSkeleton(modifier = Modifier.padding(top = 2.dp), width = 40.dp, height = 22.dp)
    }
}
