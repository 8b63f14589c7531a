/*
 * Shows a collapsible breakdown of an international reload result. A tappable header with a
 * chevron flips a local expanded flag. When the flag is set, three label/value rows appear: top-up
 * amount, convenience fee, and the total of the two. The flag lives only in this composition,
 * seeded once from initiallyExpanded. onClick lets the caller react to each tap, while the view
 * keeps the toggle to itself. A preview at the end feeds mock translations and sample amounts.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.result.model.BreakdownModel
import my.com.dorrevia.funding.reload.homeentry.result.model.IntlCardReloadInfo
import my.com.dorrevia.funding.reload.homeentry.result.ui.i18n.IntlReloadSuccessBreakdownI18n
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// Label on the left, value pushed to the right.
@Composable
private fun BreakdownRow(label: String, value: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            style = cTextStyle().caption.copy(color = cColor().tngdTextMedium),
        )
        // The weighted spacer takes whatever width the two texts leave over, so the label and
        // value sit at opposite ends.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong),
        )
    }
}

@Composable
fun IntlAdminFeeResultBreakdownView(
    i18n: IntlReloadSuccessBreakdownI18n,
    breakdownModel: BreakdownModel,
    currency: String,
    initiallyExpanded: Boolean,
    onClick: () -> Unit = {},
) {
    // remember has no key, so initiallyExpanded is read only on first composition; a later change
    // from the caller does not reset the flag.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    // animateContentSize animates the height jump when the three rows are added or removed by the
    // toggle below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.clickableWithoutRipple(0f) {
                expanded = !expanded
                onClick()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (expanded) i18n.hideDetail else i18n.viewDetail,
                style = cTextStyle().xSmall.copy(color = cColor().tngdTextMedium),
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The chevron turns 180 degrees while expanded. It has no content description, so only
            // the header text tells accessibility services what the row does.
            Image(
                painter = painterResource(id = R.drawable.tngd_outlined_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .rotate(if (expanded) 180f else 0f),
            )
        }
        // When collapsed, only the header is composed; the amount rows and their spacers are
        // skipped entirely.
        if (expanded) {
            Spacer(modifier = Modifier.height(8.dp))
            BreakdownRow(
                label = i18n.amount,
                value = breakdownModel.topUpAmount.toString(currency),
            )
            Spacer(modifier = Modifier.height(16.dp))
            BreakdownRow(
                label = i18n.convenienceFee,
                value = breakdownModel.adminFeeAmount.toString(currency),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The total is computed here rather than read from the model. In the preview, 100 plus
            // 2.6 gives 102.6, formatted with the same currency as the other rows.
            BreakdownRow(
                label = i18n.total,
                value = breakdownModel.topUpAmount.plus(breakdownModel.adminFeeAmount).toString(currency),
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun PreviewAdminFeeResultBreakdownView() {
    // Previews the expanded state with mock translations and MYR amounts, so all three rows render
    // at once.
    IntlAdminFeeResultBreakdownView(
        i18n = IntlReloadSuccessBreakdownI18n(MockTranslateEngine(LocalContext.current)),
        breakdownModel = BreakdownModel(
            topUpAmount = TngAmount.dollar(100),
            adminFeeAmount = TngAmount.dollar(2.6),
            "2.6",
            IntlCardReloadInfo(true),
            null,
        ),
        currency = "MYR",
        initiallyExpanded = true,
    )
}
