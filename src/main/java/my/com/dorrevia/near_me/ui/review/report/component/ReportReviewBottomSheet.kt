/*
 * Builds the content of a bottom sheet with one tappable "report review" row, made of an icon, a
 * 12dp gap and localized alert-coloured text. Tapping the row calls the caller's onClick. The
 * sheet keeps no state of its own. A preview places the sheet at the bottom of a full-screen box.
 */
package my.com.dorrevia.near_me.ui.review.report.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.ui.IReviewI18n
import my.com.dorrevia.near_me.ui.review.ui.ReviewI18nPreview
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@ExcludeFromGeneratedJacocoReport
@Composable
fun ReportReviewBottomSheet(
    i18n: IReviewI18n,
    onClick: () -> Unit,
) {
    BottomSheetDialogContentLayout {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickableWithoutRipple {
                    onClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.merchant_icon_report), contentDescription = ""
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = i18n.reportReview,
                modifier = Modifier.weight(1f),
                style = cTextStyle().highlight.copy(color = cColor().tngdTextAlert, fontSize = 16.sp)
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(
    showBackground = true,
    device = "id:pixel_7",
    backgroundColor = 0x45282828
)
@Composable
private fun ReportReviewBottomSheetPreview() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Aligning the inner box to BottomCenter shows the sheet where a bottom sheet would sit on
        // screen.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            ReportReviewBottomSheet(
                i18n = ReviewI18nPreview(),
                onClick = {},
            )
        }
    }
}
