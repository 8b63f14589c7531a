package my.com.dorrevia.merchant.near_me.review_detail.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The footer line of a review: "Paid with" and the price range the reviewer spent (e.g.
 * "RM20-30"). Nothing is drawn when the review has no price range.
 */
@Composable
fun PriceRangeSectionColumn(
    i18n: IReviewI18n,
    level: String,
) {
    if (level.isBlank()) {
        return
    }
    Column {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = i18n.paidWith, color = cColor().tngdTextLight, style = cTextStyle().small)
            Text(text = level, color = cColor().tngdTextSemiStrong, style = cTextStyle().small)
        }
    }
}
