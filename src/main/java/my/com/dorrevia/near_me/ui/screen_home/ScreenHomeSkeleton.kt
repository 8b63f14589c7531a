/*
 * Builds the home screen's loading placeholder as one scrolling column of skeleton shapes.
 * ScreenHomeSkeleton stacks a location header, a hint bar, a two-block row, four identical
 * four-block campaign rows and five voucher rows, with 16dp gaps between them. Each helper lays
 * out a Row of RectangleSkeleton or ImageSkeleton blocks. Most blocks share the row width through
 * weight(1f), alongside the fixed dp sizes they also pass. Apart from the voucher row's list, no
 * function takes input, so the skeleton is the same on every call.
 */
package my.com.dorrevia.near_me.ui.screen_home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.widge.ImageSkeleton
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
@Preview
fun ScreenHomeSkeleton() {
    // Only the count of ten matters here: it sets how many voucher cards appear once the list is
    // chunked into rows.
    val blockList = (1..10).toList()
    // The background comes before the 60dp top padding in the chain, so the background also covers
    // the padded strip.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefaultLight)
            .padding(top = 60.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            LocationChooseSkeleton()
        }

        item {
            HintBarSkeleton()
        }

        item {
            Big4FeatureSkeleton()
        }

        item {
            CampaignFeatureSkeleton()
        }

        item {
            CampaignFeatureSkeleton()
        }

        item {
            CampaignFeatureSkeleton()
        }

        item {
            CampaignFeatureSkeleton()
        }

        // Voucher placeholders, two per row
        val chunkList = blockList.chunked(2)
        // chunked(2) turns 1..10 into five pairs, [1,2] through [9,10]. An odd count would leave a
        // final list of one, which VoucherRowSkeleton handles with its trailing spacer.
        items(chunkList) { rowBlock ->
            VoucherRowSkeleton(
                list = rowBlock
            )
        }
    }
}

@Composable
fun Big4FeatureSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(2) {
            // The weight(1f) modifier splits the row width equally between the blocks, so the
            // width and height passed here are not the only size inputs. How RectangleSkeleton
            // combines them is decided inside it.
            RectangleSkeleton(
                modifier = Modifier.weight(1f),
                width = 168.dp,
                height = 82.dp,
                radius = 8.dp
            )
        }
    }
}

@Composable
fun CampaignFeatureSkeleton() {
    // Four rows carry this same test tag, so a UI test lookup by the tag matches several nodes.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTag("CampaignFeatureSkeleton"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Four equal-weight blocks with three 8dp gaps share the width left after the 16dp side
        // padding. On a 375dp-wide screen each block gets (375 - 32 - 24) / 4 = 79.75dp.
        repeat(4) {
            RectangleSkeleton(
                modifier = Modifier.weight(1f),
                width = 77.dp,
                height = 60.dp,
                radius = 8.dp
            )
        }
    }
}

@Composable
private fun VoucherRowSkeleton(list: List<Int>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One card column is emitted per list entry, so a pair yields two columns of equal weight
        // side by side.
        for (i in list) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // aspectRatio(2f.div(2f)) is 1, so the image placeholder is a square as wide as
                // its column, with 16dp rounded corners.
                ImageSkeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f.div(2f))
                        .clip(RoundedCornerShape(16.dp))
                )

                RectangleSkeleton(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    width = 173.dp,
                    height = 22.dp,
                )

                // Unlike the line above, this block gets no fillMaxWidth modifier, only the 100dp
                // width argument.
                RectangleSkeleton(
                    modifier = Modifier.padding(top = 4.dp),
                    width = 100.dp,
                    height = 24.dp,
                )
            }

        }

        // Keep a single item at half width
        if (list.size == 1) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun HintBarSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The Column has no modifier, but its child asks for fillMaxWidth, so the Column takes the
        // Row's full inner width. On a 375dp screen that is 375 - 32 = 343dp, the same as the
        // width argument.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RectangleSkeleton(
                modifier = Modifier.fillMaxWidth(),
                width = 343.dp,
                height = 40.dp,
                radius = 16.dp
            )
        }
    }
}

@Composable
fun LocationChooseSkeleton() {
    // The Row has no fillMaxWidth, so it only spans the arrow icon, the gap and the wider of the
    // two text blocks.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_left_arrow),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // The Spacer has no content, so padding(8.dp) on every side makes it 16dp wide between the
        // icon and the text blocks.
        Spacer(modifier = Modifier.padding(8.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            RectangleSkeleton(
                width = 100.dp,
                height = 16.dp,
                radius = 4.dp
            )
            Spacer(modifier = Modifier.height(height = 4.dp))

            RectangleSkeleton(
                width = 120.dp,
                height = 22.dp,
                radius = 4.dp
            )
        }
    }
}
