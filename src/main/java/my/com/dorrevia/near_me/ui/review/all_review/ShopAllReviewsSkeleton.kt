/*
 * Draws a fixed loading placeholder for a shop's review list: a horizontal strip of five
 * pill-shaped bars, then a text-only review block, a thick divider and a review block with a large
 * image area. ShopAllReviewsSkeleton is the only public entry. It calls ShopReviewSkeleton twice.
 * Each call draws a shared header row and then uses isMedia to choose between MediaReviewContent
 * and NonMediaReviewContent. No data or state is read, so the layout comes entirely from
 * hard-coded dp sizes and theme colours from cColor.
 */
package my.com.dorrevia.near_me.ui.review.all_review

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
import my.com.dorrevia.near_me.ui.widge.BaseCircleSkeleton
import my.com.dorrevia.near_me.ui.widge.CircleSkeleton
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@ExcludeFromGeneratedJacocoReport
@Composable
private fun MediaReviewContent() {
    // Each block is padded 16dp at the top and bottom, partly by Spacers and partly by the inner
    // Column's vertical padding, so gaps add up: the last element is followed by 16dp padding plus
    // a 16dp Spacer, 32dp in all.
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        // clip comes before background so the fill is cut to the 4dp rounded corners; swapping
        // them would paint square corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(343.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(cColor().tngdBackgroundDisabled)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The Row fills the width and uses Arrangement.Center, so the single 80dp bar sits
        // horizontally centred under the image area.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            CircleSkeleton(
                modifier = Modifier,
                width = 80.dp,
                height = 8.dp
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // This Row has no width modifier, so it wraps its two small squares with 4dp between them
        // and stays left-aligned.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RectangleSkeleton(
                width = 24.dp,
                height = 24.dp
            )
            RectangleSkeleton(
                width = 24.dp,
                height = 21.dp
            )
        }

        // The vertical padding here stacks on the Spacers on either side, giving 32dp gaps above
        // the first bar and below the last.
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            RectangleSkeleton(
                width = 159.dp,
                height = 18.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            RectangleSkeleton(
                width = 343.dp,
                height = 21.dp
            )
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(
                width = 343.dp,
                height = 21.dp
            )
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(
                width = 343.dp,
                height = 21.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            RectangleSkeleton(
                width = 90.dp,
                height = 28.dp
            )
        }


        Spacer(modifier = Modifier.height(16.dp))
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun NonMediaReviewContent() {
    // Uses the same outer 16dp Spacer as the media variant, so both review blocks begin their body
    // at the same offset below the header.
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        // spacedBy(12.dp) puts 12dp only between the three bars, not before the first or after the
        // last; the vertical padding supplies the outer gaps.
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            RectangleSkeleton(
                width = 159.dp,
                height = 18.dp
            )
            RectangleSkeleton(
                modifier = Modifier.fillMaxWidth(),
                width = 343.dp,
                height = 21.dp
            )

            RectangleSkeleton(
                width = 90.dp,
                height = 28.dp
            )
        }

        // The 12dp Spacers around this square stack on the 16dp bottom padding above, giving 28dp
        // above it.
        Spacer(modifier = Modifier.height(12.dp))
        RectangleSkeleton(
            width = 24.dp,
            height = 24.dp
        )

        Spacer(modifier = Modifier.height(12.dp))
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 1500)
@Composable
private fun ShopAllReviewSkeletonPreview() {
    // A heightDp of 1500 leaves room for the strip, both review blocks and the 343dp image area in
    // one preview.
    ShopAllReviewsSkeleton()
}

@ExcludeFromGeneratedJacocoReport
@Composable
fun ShopAllReviewsSkeleton() {
    // fillMaxSize makes the default background cover the whole screen behind the placeholders.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault)
    ) {
        // Start and end padding of 16dp line the strip up with the 16dp horizontal padding of each
        // review block below; bottom padding separates it from the first header.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                // Clipping an 80 by 28dp box to CircleShape rounds its short ends into a pill,
                // since CircleShape rounds corners by half the smaller side.
                RectangleSkeleton(
                    width = 80.dp,
                    height = 28.dp,
                    modifier = Modifier.clip(CircleShape)
                )
            }

            item {
                RectangleSkeleton(
                    width = 80.dp,
                    height = 28.dp,
                    modifier = Modifier.clip(CircleShape)
                )
            }

            item {
                RectangleSkeleton(
                    width = 80.dp,
                    height = 28.dp,
                    modifier = Modifier.clip(CircleShape)
                )
            }

            item {
                RectangleSkeleton(
                    width = 80.dp,
                    height = 28.dp,
                    modifier = Modifier.clip(CircleShape)
                )
            }

            item {
                RectangleSkeleton(
                    width = 80.dp,
                    height = 28.dp,
                    modifier = Modifier.clip(CircleShape)
                )
            }
        }
        // The text-only block comes first and the media block second, split by an 8dp divider.
        ShopReviewSkeleton()
        HorizontalDivider(
            thickness =  8.dp,
            color = cColor().tngdBackgroundLight
        )
        ShopReviewSkeleton(isMedia = true)
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun ShopReviewSkeleton(isMedia: Boolean = false) {
    // The horizontal 16dp padding here also insets the body content, so the 343dp bars inside
    // match the strip's edges.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(12.dp))

        // Row measures the fixed-size items first and offers the weighted middle bar the rest.
        // With 343dp of content width, 24 + 8 + 16 + 24 = 72dp is fixed, leaving 271dp for it.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip precedes size and background so the fill is drawn inside the 24dp circle.
            BaseCircleSkeleton(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(24.dp)
                    .background(Color(0xFFECF3FF)))
            Spacer(modifier = Modifier.width(8.dp))
            RectangleSkeleton(
                modifier = Modifier.weight(1f),
                width = 186.dp,
                height = 24.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(
                width = 24.dp,
                height = 24.dp
            )

        }
        // Only the body differs between the two variants; the header above is shared.
        if (isMedia) {
            MediaReviewContent()
        } else {
            NonMediaReviewContent()
        }
    }
}
