/*
 * Draws a loading placeholder for a report-review screen: a scrolling column with one header
 * placeholder and then five bordered option placeholders, each showing a two-line label shape
 * beside a disabled radio button. The public ReportReviewPageSkeleton lays out the two private
 * pieces in a LazyColumn. Each layer sets its own test tag, so UI tests can find the page, the
 * header and the items. It loads no data, and the only remembered state is one interaction source
 * per radio button.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Set on the outer list; the item tag below goes on each of the five rows, so a lookup by that tag
 * matches five nodes.
 */
const val REPORT_REVIEW_PAGE_SKELETON_TEST_TAG = "reportReview_page_skeleton_test"

const val REPORT_REVIEW_HEADER_SKELETON_TEST_TAG = "reportReview_header_skeleton_test"

const val REPORT_REVIEW_ITEM_SKELETON_TEST_TAG = "reportReview_item_skeleton_test"

@Composable
private fun ReportReviewHeaderSkeleton() {
    val dp8 = 8.dp
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag(REPORT_REVIEW_HEADER_SKELETON_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RectangleSkeleton(
            modifier =
                Modifier
                    .fillMaxWidth(),
            width = 343.dp,
            height = 24.dp,
        )
        // These 8 dp spacers sit inside the header's list slot. The trailing one adds to the
        // list's 16 dp item spacing, so the gap above the first option is 24 dp.
        Spacer(modifier = Modifier.height(dp8))

        RectangleSkeleton(
            width = 150.dp,
            height = 21.dp,
        )
        Spacer(modifier = Modifier.height(dp8))
    }
}

@Composable
private fun ReportReviewItemSkeleton() {
    val dp8 = 8.dp
    // The 16 dp padding comes after the background and border, so the content sits inside the
    // rounded outline instead of on it.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .border(
                    1.dp,
                    cColor().tngdBorderMedium,
                    RoundedCornerShape(dp8),
                )
                .padding(16.dp)
                .testTag(REPORT_REVIEW_ITEM_SKELETON_TEST_TAG),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // IntrinsicSize.Max sizes this row to its tallest child, so the text column's
            // fillMaxHeight has a fixed height to fill. For example, the label shapes take 22 + 8
            // + 21 = 51 dp, which beats the 24 dp radio button, so the row is 51 dp tall.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the label column all the width the radio button leaves, which
                // pushes the button to the row's right edge.
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(dp8),
                    horizontalAlignment = Alignment.Start,
                ) {
                    RectangleSkeleton(
                        width = 200.dp,
                        height = 22.dp,
                    )
                    RectangleSkeleton(
                        width = 120.dp,
                        height = 21.dp,
                    )
                }
                // The button is disabled, not selected and has an empty click handler, so it only
                // ever shows the unselected, disabled colour. The interaction source is remembered
                // so it lasts across recompositions.
                RadioButton(
                    selected = false,
                    onClick = { },
                    modifier = Modifier.size(24.dp),
                    enabled = false,
                    interactionSource = remember { MutableInteractionSource() },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = cColor().tngdIconActive,
                        unselectedColor = cColor().tngdIconDisabled,
                    ),
                )
            }
        }
    }
}

@Composable
fun ReportReviewPageSkeleton() {
    val dp16 = 16.dp
    // The content padding is 16 dp at the sides and 24 dp at the top and bottom, with 16 dp
    // between neighbouring items.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefault)
                .testTag(REPORT_REVIEW_PAGE_SKELETON_TEST_TAG),
        contentPadding = PaddingValues(dp16, 24.dp),
        verticalArrangement = Arrangement.spacedBy(dp16),
    ) {
        item {
            ReportReviewHeaderSkeleton()
        }
        // A fixed count of five rows; the index each row receives is ignored.
        items(5) {
            ReportReviewItemSkeleton()
        }
    }
}

/**
 * The preview shows the full page and is marked to stay out of the coverage report.
 */
@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
private fun ReportReviewPageSkeletonPreview() {
    ReportReviewPageSkeleton()
}
