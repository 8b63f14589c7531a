/*
 * Draws a static loading placeholder for a reviews screen out of Compose layouts, with no data,
 * state or callbacks. MyReviewSkeleton stacks three white rounded cards in a scrolling list: a
 * profile card, a pending-review card and one review card. Each card is built by its own
 * composable from the common RectangleSkeleton, CircleSkeleton and ImageSkeleton placeholders and
 * the shimmerLoading modifier. The list and every card carry one of the test tags declared at the
 * top, so UI tests can tell when each section is on screen. Most placeholder sizes are fixed dp
 * values, and only the full-width bars stretch with the card.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui.skeleton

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.common.ui.CircleSkeleton
import my.com.dorrevia.merchant.common.ui.ImageSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.merchant.common.ui.shimmerLoading
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * UI tests read these tags through testTag. Each tag names one node, except the statistics tag,
 * which ProfileSkeleton puts on three nodes.
 */
const val MY_REVIEWS_SKELETON_LIST_TEST_TAG = "myReviewsList_test"
const val MY_REVIEWS_SKELETON_PROFILE_TEST_TAG = "myReviews_profile_test"
const val MY_REVIEWS_SKELETON_PROFILE_STATS_TEST_TAG = "myReviews_profileStats_test"
const val MY_REVIEWS_SKELETON_PENDING_REVIEW_TEST_TAG = "myReviews_pendingReview_test"
const val MY_REVIEWS_SKELETON_REVIEW_LIST_TEST_TAG = "myReviews_reviewList_test"

@Composable
@Preview
fun MyReviewSkeleton() {
    // background follows fillMaxSize, so the backdrop colour covers the whole screen and not just
    // the items. The 16dp content padding insets every card from the edges. spacedBy(24.dp) puts
    // 24dp only between consecutive items, not before the first or after the last. Each section is
    // its own lazy item, so the order of the three item calls is the on-screen order.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = cColor().tngdBackgroundDefaultLight)
            .testTag(MY_REVIEWS_SKELETON_LIST_TEST_TAG),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        item {
            ProfileSkeleton()
        }
        item {
            PendingReviewSkeleton()
        }
        item {
            ReviewListSkeleton()
        }
    }
}

@Composable
@Preview
private fun PendingReviewSkeleton() {
    // clip is applied before background, so the white fill takes the rounded 8dp corners. Swapping
    // them would draw square white corners outside the clip.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth()
            .testTag(MY_REVIEWS_SKELETON_PENDING_REVIEW_TEST_TAG), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 180 by 24dp header bar sits at the top left of the padded column.
            RectangleSkeleton(
                width = 180.dp,
                height = 24.dp,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // align(Alignment.Center) on the child overrides this Box's TopStart contentAlignment,
            // so the 219dp bar is centred horizontally in the full-width box. The box wraps the
            // bar's height, so with the 12dp padding it stands 24 + 12 + 12 = 48dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp), contentAlignment = Alignment.TopStart
            ) {
                RectangleSkeleton(
                    modifier = Modifier.align(Alignment.Center),
                    width = 219.dp,
                    height = 24.dp,
                )
            }
        }
    }
}

@Composable
@Preview
private fun ProfileSkeleton() {
    // This local composable is visible only inside ProfileSkeleton. Each call draws a 22 by 21dp
    // bar centred over a 47 by 18dp bar with a 4dp gap, and tags its column with the statistics
    // tag.
    @Composable
    fun ProfileStatistics() {
        Column(modifier = Modifier.padding(
            horizontal =
            4.dp
        )
            .testTag(MY_REVIEWS_SKELETON_PROFILE_STATS_TEST_TAG),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =
            Alignment.CenterHorizontally) {
            RectangleSkeleton(
                width = 22.dp, height = 21.dp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            RectangleSkeleton(
                width = 47.dp,
                height =
                18.dp,
            )
        }
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth()
            .testTag(MY_REVIEWS_SKELETON_PROFILE_TEST_TAG), contentAlignment = Alignment.TopStart
    ) {
        // The 72dp circle and the 20dp spacer are measured first, and the unweighted Column gets
        // the width that is left. Its fillMaxWidth children therefore stretch from the spacer to
        // the card's right padding.
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CircleSkeleton(
                72.dp
            )
            Spacer(modifier = Modifier.width(20.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // This full-width 24dp bar is built from a plain Box. clip comes before
                // shimmerLoading, so whatever that modifier draws is bounded by the 4dp rounded
                // corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmerLoading()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // With SpaceBetween, the three equal 55dp-wide statistic columns sit at the left
                // edge, the centre and the right edge of the remaining width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The three identical columns share one test tag, so a test that looks up that
                    // tag finds three nodes rather than one.
                    repeat(3) {
                        ProfileStatistics()
                    }
                }
            }
        }
    }
}

/**
 * Draws one review card placeholder. From top to bottom it shows a title bar, a header row, a meta
 * row, a 120dp image, two text lines and a centred bottom bar, each separated by fixed spacers.
 */
@Composable
@Preview
fun ReviewListSkeleton() {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth()
            .testTag(MY_REVIEWS_SKELETON_REVIEW_LIST_TEST_TAG), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                RectangleSkeleton(
                    width = 113.dp,
                    height =
                    24.dp,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RectangleSkeleton(
                    width = 127.dp,
                    height = 24.dp,
                )
                // weight(1f) makes this spacer take all the width the two bars leave, which pushes
                // the 60dp bar to the right edge. A weighted child also makes the Row fill the
                // width available to the column, even though the Row's modifier sets no width.
                Spacer(modifier = Modifier.weight(1f))
                RectangleSkeleton(width = 60.dp, height = 20.dp, )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RectangleSkeleton(
                    width = 71.dp,
                    height = 16.dp,
                )
                // The same weighted-spacer pattern places the two 71 by 16dp bars one at each end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))
                RectangleSkeleton(
                    width = 71.dp,
                    height =
                    16.dp
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // A 120dp square image placeholder with 8dp rounded corners.
            ImageSkeleton(
                Modifier
                    .clip(
                        RoundedCornerShape(8.dp)
                    )
                    .size(120.dp),
                20, 20
            )
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    , verticalArrangement =
                Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Two full-width 16dp bars sit 8dp apart, using the same clip-then-shimmerLoading
                // order as the profile name bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmerLoading()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmerLoading()
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // This is the same centred-bar pattern as in PendingReviewSkeleton: align(Center)
            // overrides TopStart, so the 84dp bar is centred horizontally inside the 12dp padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RectangleSkeleton(
                    modifier = Modifier.align(Alignment.Center),
                    width = 84.dp,
                    height = 24.dp,
                )
            }
            // This spacer adds to the column's 16dp bottom padding, leaving 32dp of white below
            // the last bar.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
