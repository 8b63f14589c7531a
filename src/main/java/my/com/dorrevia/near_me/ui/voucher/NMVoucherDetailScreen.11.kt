package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun VoucherLimitInfo(limit: String, i18n: VoucherDetailI18n) {
    // Padding is applied before background, so the 12dp horizontal inset sits outside the rounded
    // grey box rather than inside it.
    ItemWithIconLeft(R.drawable.nm_icon_shop_bag, modifier = Modifier
        .padding(horizontal = 12.dp)
        .background(
            color = NearMeColor.defaultBackground,
            RoundedCornerShape(8.dp))) {
        Text(
            i18n.getLimitInfoDesc(limit),
            modifier = Modifier.padding(horizontal = 8.dp,
                vertical = 1.dp),
            style = cTextStyle().xSmall.copy(color = cColor().tngdTextSemiStrong)
        )
    }
}

@Composable
fun VoucherStepInfo(
    htmlContent: String,
    i18n: VoucherDetailI18n,
    needLog: Boolean = true,
    logEvent: (suspend () -> Unit)? = {},
) {
    CollapsibleSection(i18n.howToUseTitle,
        modifier = Modifier.padding(horizontal = 12.dp),
        isSpmC = needLog,
        logEvent = logEvent,
    ) {
        // trimIndent removes the common leading indent and blank first/last lines, so HTML written
        // as an indented multi-line string renders without stray leading whitespace.
        val descHtml = htmlContent.trimIndent()
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                // 1
                HowDoesItWorkStepItem("1", R.drawable.nm_voucher_shopping_cart, i18n.buyVoucherDesc, )
                // With weight 1f on both connector lines, they split the row width left after the
                // three step items evenly, so the steps stay spread edge to edge at any screen
                // width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(color = cColor().tngdBorderStrong)
                )
                // 2
                HowDoesItWorkStepItem("2", R.drawable.nm_voucher_merchant, i18n.visitStoreDesc)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(color = cColor().tngdBorderStrong)
                )
                // 3
                HowDoesItWorkStepItem("3", R.drawable.nm_voucher_giftcard, i18n.redeemVoucherDesc)
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The HTML description is rendered below the three-step row, separated by a 16dp
            // spacer.
            TextForHtml(descHtml, LocalContext.current)
        }
    }
}
