/*
 * Shows one tappable "report review" row inside a bottom sheet layout: an icon, a 12dp gap and
 * localized text in the alert color at 16sp. A tap anywhere on the row calls the caller's onClick.
 * A preview places the sheet at the bottom of a full-screen box.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun ReportReviewBottomSheet(
    i18n: IReviewI18n,
    onClick: () -> Unit
) {
    BottomSheetDialogContentLayout {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                )
                .clickableWithoutRipple {
                    // The whole padded row is the tap target and shows no ripple. Any follow-up
                    // action, such as closing the sheet, is left to the caller.
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon gets an empty content description, so the label comes only from the text
            // next to it.
            Image(painter = painterResource(id = R.drawable.merchant_icon_report), "")

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the text all the width left after the icon and spacer, so a long
            // translation wraps instead of overflowing the row.
            Text(
                text = i18n.reportReview,
                modifier = Modifier
                    .weight(1f),
                style = cTextStyle().highlight.copy(
                    color = cColor().tngdTextAlert,
                    fontSize = 16.sp
                )
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, device = "id:pixel_7", backgroundColor = 0x45282828)
@Composable
private fun ReportReviewBottomSheetPreview() {
    Box(Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Aligning to BottomCenter puts the sheet where it would normally appear, and the empty
        // lambda makes taps do nothing here.
        Box(modifier = Modifier.align(Alignment.BottomCenter), contentAlignment = Alignment.TopStart) {
            ReportReviewBottomSheet(ReviewI18nPreview()) {

            }
        }
    }
}
