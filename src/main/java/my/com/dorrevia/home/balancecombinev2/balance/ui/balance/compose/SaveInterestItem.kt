/*
 * Draws a rounded, tappable card for one asset balance type. The left part holds a title and an
 * amount that can shrink to fit, and the right part holds an optional subtitle and a chevron. An
 * optional wrapping row of success-styled labels sits below. A tap anywhere on the card passes the
 * item's AssetBalanceType back through onItemClick. The caller supplies the amount's
 * AutoSizeTextState, so the caller decides where that state lives. Two previews show the card with
 * a subtitle and without labels, and with an empty subtitle and two labels.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.balance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.clevertap.android.sdk.isNotNullAndBlank

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.home.balancecombinev2.balance.ui.AutoShrinkGroupedText
import my.com.dorrevia.home.balancecombinev2.balance.ui.AutoSizeTextState
import my.com.dorrevia.home.balancecombinev2.balance.ui.rememberAutoTextSizeState
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

@Composable
fun SaveInvestItem(
    balanceDrawerSectionItem: AssetBalanceType,
    titleSection: String,
    amount: String,
    subtitle: String? = null,
    labels: List<String>? = null,
    autoSizeState: AutoSizeTextState,
    onItemClick: (AssetBalanceType) -> Unit
) {
    // Modifier order matters here. The background comes before the padding, so it fills the whole
    // card. The click also comes before the padding, so the 12dp padding area is tappable too.
    Column(modifier = Modifier
        .background(color = cColor().tngdBackgroundDefaultLight, shape = RoundedCornerShape(8.dp))
        .clickableWithoutRipple { onItemClick(balanceDrawerSectionItem) }
        .padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The two weights split the row's width 70/30. For example, a 300dp row gives 210dp to
            // the title and amount and 90dp to the subtitle and chevron.
            Column(modifier = Modifier.weight(0.7f)) {
                Text(
                    text = titleSection,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().smallTitle
                )
                // The amount's text sizing goes through the caller's autoSizeState instead of
                // state created inside this composable.
                AutoShrinkGroupedText(
                    text = amount,
                    state = autoSizeState,
                    color = cColor().tngdTextSemiStrong,
                    style = cTextStyle().textLink
                )
            }
            Row(
                modifier = Modifier.weight(0.3f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null, empty or blank subtitle skips the Text. The chevron still shows either
                // way.
                if (subtitle.isNotNullAndBlank()) {
                    // Weight is applied after the unweighted icon is measured. The icon takes 20dp
                    // (4dp padding plus 16dp), and the subtitle gets the rest of the 30% column,
                    // so long text cannot push the chevron out.
                    Text(
                        text = subtitle,
                        modifier = Modifier.weight(1f),
                        color = cColor().tngdTextActive,
                        style = cTextStyle().textLink,
                        textAlign = TextAlign.End
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.tngd_outlined_chevron_right),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    tint = cColor().tngdIconDark
                )
            }
        }

        // When labels is null or empty, both the spacer and the FlowRow are skipped, so the card
        // adds no 4dp gap.
        if (!labels.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            // Labels wrap onto new lines when they no longer fit, with 4dp between them. The test
            // tag lets UI tests find this row.
            FlowRow(
                modifier = Modifier.addTestTag("SaveInvestItem_UspTag_FlowRow"),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                labels.forEach {
                    CLabel.Primary.Medium(
                        label = it,
                        state = CLabelState.Primary.Light.Success,
                    )
                }
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun SaveItemPreview() {
    val type = AssetBalanceType.SAVE
    val autoSizeState = rememberAutoTextSizeState()
    // The positional arguments fill the type, title, amount and subtitle in order. labels keeps
    // its null default, so no label row is drawn.
    SaveInvestItem(
        type,
        "Save",
        "RM1,234.56",
        "Grow your money",
        autoSizeState = autoSizeState,
        onItemClick = {})
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun SaveItemPreviewWithLabel() {
    val type = AssetBalanceType.SAVE
    val labels = listOf("Unlimited Balance", "3.6% p.a.")
    val autoSizeState = rememberAutoTextSizeState()
    // An empty subtitle hides the subtitle text and leaves only the chevron on the right. The two
    // labels make the FlowRow appear.
    SaveInvestItem(
        type,
        "Save",
        "RM1,234.56",
        "",
        autoSizeState = autoSizeState,
        labels = labels,
        onItemClick = {})
}
