/*
 * Builds a fixed placeholder layout for the review detail screen out of skeleton shapes, with no
 * state and no data input. ReviewDetailSkeleton is the entry point: a lazy column whose single
 * item stacks the header skeleton above the comment section skeleton. IconTextSkeleton is a small
 * helper used at the end of the comment card. The outer list, the header and the comment section
 * each carry one of the tag constants so UI tests can find them.
 */
package my.com.dorrevia.near_me.ui.review.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.widge.CircleSkeleton
import my.com.dorrevia.near_me.ui.widge.ImageSkeleton
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * UI tests look up the whole layout, the header block and the comment block by these tags.
 */
const val REVIEW_DETAIL_LAYOUT_SKELETON_TEST_TAG = "reviewDetail_layout_skeleton_test"

const val REVIEW_DETAIL_HEADER_SKELETON_TEST_TAG = "reviewDetail_header_skeleton_test"

const val REVIEW_DETAIL_COMMENT_SKELETON_TEST_TAG = "reviewDetail_comment_skeleton_test"

/**
 * Draws a 22dp circle and a rectangle of the given width that is also 22dp tall, so their tops and
 * bottoms line up; the width defaults to 40dp.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
private fun IconTextSkeleton(width: Dp = 40.dp) {
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CircleSkeleton(size = 22.dp)
        Spacer(modifier = Modifier.width(8.dp))
        RectangleSkeleton(
            width = width,
            height = 22.dp
        )
    }
}

/**
 * Only the padding in values is applied before fillMaxSize, so the list fills the space left
 * inside that padding, and the test tag marks this padded list.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
fun ReviewDetailSkeleton(
    values: PaddingValues = PaddingValues(0.dp)
) {
    LazyColumn(
        modifier = Modifier
            .padding(values)
            .fillMaxSize()
            .testTag(REVIEW_DETAIL_LAYOUT_SKELETON_TEST_TAG)
    ) {
        // Both sections sit in one item, so they scroll and compose as a single unit, not as
        // separate lazy entries.
        item {
            ReviewHeaderSkeleton()
            ReviewCommentSection()
        }
    }
}

/**
 * Renders with the default zero padding.
 */
@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun ReviewDetailSkeletonPreview() {
    ReviewDetailSkeleton()
}

/**
 * The first row holds blocks of 120dp and 50dp with an 8dp gap, 178dp wide in all, and a 100dp
 * line sits 4dp below it.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
internal fun ReviewHeaderSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(REVIEW_DETAIL_HEADER_SKELETON_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RectangleSkeleton(
                width = 120.dp,
                height = 22.dp
            )
            Spacer(Modifier.width(8.dp))
            RectangleSkeleton(
                width = 50.dp,
                height = 22.dp
            )
        }
        Spacer(Modifier.height(4.dp))
        RectangleSkeleton(
            width = 100.dp,
            height = 20.dp
        )
    }
}

/**
 * spacedBy(12dp) separates the four children: the centred 64 by 8dp bar, the avatar row, the
 * tinted inner card and the image row.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
internal fun ReviewCommentSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(REVIEW_DETAIL_COMMENT_SKELETON_TEST_TAG),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center, // 行内控件水平居中
            verticalAlignment = Alignment.Top
        ) {
            RectangleSkeleton(
                width = 64.dp,
                height = 8.dp
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CircleSkeleton(
                size = 24.dp
            )
            Spacer(Modifier.width(8.dp))
            RectangleSkeleton(
                width = 112.dp,
                height = 24.dp
            )

            // Because the row fills the width, this weighted spacer takes all leftover space and
            // pushes the 20dp block to the right edge.
            Spacer(Modifier.weight(1f))

            RectangleSkeleton(
                width = 20.dp,
                height = 24.dp
            )
        }

        // The inner card uses the theme colour from cColor() instead of white, so it stands out
        // from the section behind it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    cColor().tngdBackgroundDefaultLight
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The weighted spacer places the two 100dp blocks at opposite edges of the card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RectangleSkeleton(
                    width = 100.dp,
                    height = 20.dp
                )
                Spacer(Modifier.weight(1f))
                RectangleSkeleton(
                    width = 100.dp,
                    height = 20.dp
                )
            }

            RectangleSkeleton(
                modifier = Modifier.fillMaxWidth(),
                width = 319.dp,
                height = 21.dp
            )
            RectangleSkeleton(
                width = 160.dp,
                height = 21.dp
            )

            // The default width of 40dp is used here.
            IconTextSkeleton()
        }

        // The row is lazy but always holds exactly two image placeholders, 8dp apart.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(2) {
                ImageSkeleton(Modifier)
            }
        }
    }
}
