/*
 * Lays out grey placeholder shapes for an explore screen. ScreenExploreSkeleton stacks a hint bar,
 * a location header and ten voucher card placeholders, paired into five rows, in a LazyColumn.
 * Each piece is a Row or Column that sizes RectangleSkeleton and ImageSkeleton shapes through
 * weights, padding and fixed dp values. Two more rows of equal-width rectangles, with two and four
 * per row, are built by their own functions.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.widge.ImageSkeleton
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun Big4FeatureSkeleton() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both rectangles use weight(1f), so they split the width that is left after the padding
        // and gap. On a 360dp screen, (360 − 32 − 8) / 2 = 160dp each.
        repeat(2) {
            RectangleSkeleton(
                Modifier.weight(1f), 168.dp, 82.dp, 8.dp
            )
        }

    }
}

@Composable
fun CampaignFeatureSkeleton() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Four equal weights split the width after 16dp side padding and three 8dp gaps. On a
        // 360dp screen, (360 − 32 − 24) / 4 = 76dp each.
        repeat(4) {
            RectangleSkeleton(
                Modifier.weight(1f), 77.dp, 60.dp, 8.dp
            )
        }

    }
}

@Composable
fun HintBarSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Column has no size modifier, so fillMaxWidth takes the full width the Row passes
            // down. This bar has no side padding, unlike the other rows.
            RectangleSkeleton(Modifier.fillMaxWidth(), 343.dp, 40.dp, 16.dp)

        }
    }

}

@Composable
fun LocationChooseSkeleton() {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null contentDescription makes accessibility services skip this arrow icon.
        Image(
            painter = painterResource(R.drawable.icon_left_arrow),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // padding(8.dp) on all sides gives the Spacer a 16dp by 16dp size, which puts a 16dp gap
        // between the arrow and the text bars.
        Spacer(androidx.compose.ui.Modifier.padding(8.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Two bars are stacked here, with a 4dp Spacer between them.
            RectangleSkeleton(width = 100.dp, height = 16.dp, radius = 4.dp)
            Spacer(Modifier.height(4.dp))
            RectangleSkeleton(width = 120.dp, height = 22.dp, radius = 4.dp)

        }
    }

}


@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun ScreenExploreSkeleton() {
    // Only the count of values matters here. chunked(2) turns 1..10 into five pairs, [1,2] through
    // [9,10], and each pair becomes one row. An odd count would leave a last chunk of one element.
    val list = (1..10).toList()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = cColor().tngdBackgroundDefaultLight)
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // The order of these item calls sets the top-to-bottom order. spacedBy(24.dp) puts a 24dp
        // gap between every pair of neighbouring items, the voucher rows included.
        item { HintBarSkeleton() }
        item { LocationChooseSkeleton() }

        items(list.chunked(2)) {
            VoucherRowSkeleton(it)
        }
    }
}

@Composable
internal fun VoucherRowSkeleton(list: List<Int>) {
    // This row uses 10dp side padding, where the other rows use 16dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each element adds one equal-weight column. With two elements on a 360dp screen, each
        // column gets (360 − 20 − 8) / 2 = 166dp.
        list.forEach { voucher ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // aspectRatio(1f) makes the image a square whose side equals the column width. The
                // clip rounds its corners by 16dp.
                ImageSkeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(16.dp))
                )
                RectangleSkeleton(
                    Modifier.fillMaxWidth().padding(top = 8.dp),
                    width = 173.dp,
                    height = 22.dp
                )

                RectangleSkeleton(
                    Modifier.padding(top = 4.dp), width = 100.dp, height = 24.dp
                )
            }
        }
        // A lone item keeps half the row width, like in a full pair
        if (list.size == 1) {
            // The Spacer also takes an 8dp gap from spacedBy. The lone card therefore ends up with
            // the same width as one card in a full pair.
            Spacer(Modifier.weight(1f))
        }

    }
}
