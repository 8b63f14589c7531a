/*
 * Draws a placeholder loading layout for a review detail screen from fixed-size grey rectangle and
 * circle shapes. The public entry puts one header block and two identical comment blocks inside a
 * single lazy-list item, so they scroll as one unit and are all composed together. Each block sets
 * its own test tag so UI tests can find the whole layout, the header and each comment block.
 */
package my.com.dorrevia.merchant.near_me.review.ui.skeleton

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.common.ui.CircleSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Set on every comment block, and two are drawn, so a lookup by this tag matches two nodes while
 * the layout and header tags each match one.
 */
const val REVIEW_DETAIL_COMMENT_SKELETON_TEST_TAG = "reviewDetail_comment_skeleton_test"
const val REVIEW_DETAIL_LAYOUT_SKELETON_TEST_TAG = "reviewDetail_layout_skeleton_test"
const val REVIEW_DETAIL_HEADER_SKELETON_TEST_TAG = "reviewDetail_header_skeleton_test"

@Composable
fun ReviewDetailSkeleton(
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    LazyColumn(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()
            .testTag(REVIEW_DETAIL_LAYOUT_SKELETON_TEST_TAG),
    ) {
        // All three blocks share one item, so the list holds a single entry rather than one per
        // block, and nothing in it is composed lazily.
        item {
            ReviewHeaderSkeleton()
            repeat(2) {
                ReviewCommentSection()
            }
        }
    }
}

@Composable
private fun ReviewCommentSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(REVIEW_DETAIL_COMMENT_SKELETON_TEST_TAG),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            RectangleSkeleton(width = 64.dp, height = 8.dp)
        }

        Row(Modifier.fillMaxWidth()) {
            CircleSkeleton(24.dp)
            Spacer(Modifier.width(8.dp))
            RectangleSkeleton(width = 112.dp, height = 24.dp)
            // The weighted spacer takes all leftover width, pushing the last shape to the right
            // edge whatever the screen width.
            Spacer(Modifier.weight(1f))
            RectangleSkeleton(width = 20.dp, height = 24.dp)
        }

        Column(
            Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefaultLight)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(Modifier.fillMaxWidth()) {
                RectangleSkeleton(width = 100.dp, height = 20.dp)
                Spacer(Modifier.weight(1f))
                RectangleSkeleton(width = 100.dp, height = 20.dp)
            }
            RectangleSkeleton(modifier = Modifier.fillMaxWidth(), width = 319.dp, height = 21.dp)
            RectangleSkeleton(width = 160.dp, height = 21.dp)
            IconTextSkeleton()
        }

        // A horizontal lazy row inside the outer list's item; each of its two entries is an
        // icon-and-text placeholder with the default 40 dp bar width.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(2) {
                IconTextSkeleton()
            }
        }
    }
}

@Composable
private fun IconTextSkeleton(width: Dp = 40.dp) {
    Row(Modifier.padding(4.dp)) {
        CircleSkeleton(22.dp)
        Spacer(Modifier.width(8.dp))
        RectangleSkeleton(width = width, height = 22.dp)
    }
}

@Composable
private fun ReviewHeaderSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(REVIEW_DETAIL_HEADER_SKELETON_TEST_TAG),
    ) {
        Row {
            RectangleSkeleton(width = 120.dp, height = 22.dp)
            Spacer(Modifier.width(8.dp))
            RectangleSkeleton(width = 50.dp, height = 22.dp)
        }
        // This Column has no spacedBy arrangement, so the gap between the title row and the
        // subtitle bar comes only from this spacer.
        Spacer(Modifier.height(4.dp))
        RectangleSkeleton(width = 100.dp, height = 20.dp)
    }
}

/**
 * Renders the skeleton with its default zero padding and is left out of the coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewDetailSkeletonPreview() {
    ReviewDetailSkeleton()
}
