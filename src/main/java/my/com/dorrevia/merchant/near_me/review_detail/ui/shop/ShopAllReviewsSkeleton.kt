/*
 * Lays out a static loading placeholder for a shop's review list in Jetpack Compose.
 * ShopAllReviewsSkeleton is the public entry point: it stacks a horizontally scrolling row of five
 * fixed-width placeholders, then a review placeholder without media, an 8 dp divider, and a review
 * placeholder with media. ShopReviewSkeleton draws the header row that both share and picks
 * MediaReviewContent or NonMediaReviewContent from its hasMedia flag. No state is held and nothing
 * is loaded; every size is a fixed dp value.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
private fun MediaReviewContent() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        // A plain Box stands in for the media area, 343 dp tall with 4 dp rounded corners. It is
        // filled with the disabled background colour instead of using a skeleton composable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(343.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(cColor().tngdBackgroundDisabled)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The row fills the width and is centred, so the single 80 by 8 dp bar sits in the middle
        // of the column.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CircleSkeleton(
                shimmer = Modifier,
                width = 80.dp,
                height = 8.dp
            )

        }

        Spacer(modifier = Modifier.height(16.dp))
        // This row has no width modifier, so it wraps its children: 24 + 4 + 24 = 52 dp wide.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RectangleSkeleton(width = 24.dp, height = 24.dp)
            RectangleSkeleton(width = 24.dp, height = 21.dp)
        }

        // The vertical padding stacks on the spacers around it. The gap above the title bar is 16
        // dp, and the gap below the last bar is 16 + 16 = 32 dp.
        Column(
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            RectangleSkeleton(width = 159.dp, height = 18.dp)
            Spacer(modifier = Modifier.height(16.dp))
            RectangleSkeleton(width = 343.dp, height = 21.dp)
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(width = 343.dp, height = 21.dp)
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(width = 343.dp, height = 21.dp)
            Spacer(modifier = Modifier.height(16.dp))
            RectangleSkeleton(width = 90.dp, height = 28.dp)
        }
        Spacer(modifier = Modifier.height(16.dp))

    }
}

@Composable
private fun NonMediaReviewContent() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        // spacedBy puts 12 dp between the three bars. With the 16 dp spacer above and the 16 dp
        // padding, the first bar starts 32 dp from the header row.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            RectangleSkeleton(width = 159.dp, height = 18.dp)
            RectangleSkeleton(width = 343.dp, height = 21.dp, modifier = Modifier.fillMaxWidth())
            RectangleSkeleton(width = 90.dp, height = 28.dp)
        }
        Spacer(modifier = Modifier.height(12.dp))

        RectangleSkeleton(width = 24.dp, height = 24.dp)
        Spacer(modifier = Modifier.height(12.dp))
    }
}


/**
 * The preview is made 1500 dp tall so that both review placeholders fit, including the 343 dp
 * media block.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(heightDp = 1500)
private fun ShopAllReviewSkeletonPreview() {
    ShopAllReviewsSkeleton()
}

@Composable
fun ShopAllReviewsSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault)
    ) {
        // contentPadding is applied inside the scrolling area, so the first and last chips are
        // inset by 16 dp while scrolled content can still reach the edges. The chips total 411 dp
        // plus 4 × 8 dp gaps plus 32 dp padding, which is 475 dp, so the row scrolls on narrower
        // widths.
        LazyRow(
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            item {
                RectangleSkeleton(width = 69.dp, height = 32.dp)
            }
            item {
                RectangleSkeleton(width = 91.dp, height = 32.dp)
            }
            item {
                RectangleSkeleton(width = 71.dp, height = 32.dp)
            }
            item {
                RectangleSkeleton(width = 91.dp, height = 32.dp)
            }
            item {
                RectangleSkeleton(width = 89.dp, height = 32.dp)
            }

        }
        // The review without media comes first. The divider then separates it from the media
        // variant below.
        ShopReviewSkeleton()
        HorizontalDivider(thickness = 8.dp, color = cColor().tngdBackgroundLight)
        ShopReviewSkeleton(true)
    }
}

@Composable
private fun ShopReviewSkeleton(hasMedia: Boolean = false) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The avatar is drawn from an explicit modifier chain: it is clipped to a circle,
            // sized at 24 dp and given a fixed colour.
            BaseCircleSkeleton(
                shimmer = Modifier
                    .clip(CircleShape)
                    .size(24.dp)
                    .background(Color(0xFFECF3FF)),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) lets this bar take whatever width remains after the avatar, both spacers
            // and the trailing 24 dp block. The fixed 186 dp width is passed alongside it.
            RectangleSkeleton(width = 186.dp, height = 24.dp, modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(width = 24.dp, height = 24.dp)
        }

        // The hasMedia flag picks the body layout below the shared header. It defaults to false,
        // so a call with no argument gets the text-only variant.
        if (hasMedia) {
            MediaReviewContent()
        } else {
            NonMediaReviewContent()
        }
    }

}
