/*
 * Draws one tappable balance row: a title and amount stacked on the left, an optional action label
 * and a chevron on the right, an optional wrapping line of tag labels underneath, and an optional
 * divider at the bottom. Tapping anywhere in the padded block passes the row's AssetBalanceType to
 * onItemClick, so one handler can serve several rows. Two previews show a typical row and one with
 * very long strings.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.reload.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

/**
 * Reusable row item for displaying balance items with Title, Amount, and Action Text.
 */
@Composable
fun BalanceRowItem(
    section: AssetBalanceType,
    titleString: String,
    amount: String,
    highlighted: Boolean = false,
    actionText: String? = null,
    verticalPadding: Dp = 16.dp,
    showDivider: Boolean = true,
    tags: List<String> = emptyList(),
    onItemClick: (AssetBalanceType) -> Unit
) {
    // The outer column keeps the divider outside the clickable, padded block, so the divider does
    // not take taps.
    Column {
        // The clickable modifier comes before the padding, so the vertical padding is also part of
        // the touch target. The title, amount, action text, chevron and tags all share this one
        // target.
        Column(
            modifier = Modifier
                .testTag("BalanceRowItem_Container")
                .clickableWithoutRipple { onItemClick(section) }
                .padding(vertical = verticalPadding)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row measures unweighted children before weighted ones. weight(1f) gives this
                // column only the width left after the action text and chevron. A long title
                // therefore wraps instead of pushing the chevron out of view.
                Column(modifier = Modifier.weight(1f)) {
                    // The highlighted flag changes the title's style and colour together: true
                    // gives smallTitle with tngdTextStrong, and false gives xSmall with
                    // tngdTextMedium. The amount's styling does not change.
                    Text(
                        text = titleString,
                        style = if (highlighted) cTextStyle().smallTitle else cTextStyle().xSmall,
                        color = if (highlighted) cColor().tngdTextStrong else cColor().tngdTextMedium
                    )
                    Text(
                        text = amount,
                        style = cTextStyle().textLink,
                        color = cColor().tngdTextSemiStrong
                    )
                }

                // Only null hides the action text. An empty string still adds a Text with its 4dp
                // start padding.
                if (actionText != null) {
                    Text(
                        text = actionText,
                        style = cTextStyle().textLink,
                        color = cColor().tngdTextActive,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }

                // The chevron is always shown. Its content description is built from the title, so
                // the preview row reads "Save Next Page".
                Icon(
                    painter = painterResource(id = R.drawable.tngd_outlined_chevron_right),
                    contentDescription = "$titleString Next Page",
                    tint = cColor().tngdIconDark,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                )
            }

            // The spacer is added only when there are tags, so a row without tags has exactly
            // verticalPadding above and below its content.
            if (tags.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                // FlowRow moves tags that do not fit the width onto a new line. spacedBy sets only
                // the 4dp horizontal gap.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    tags.forEach { tag ->
                        CLabel.Primary.Medium(state = CLabelState.Primary.Light.Active, text = tag)
                    }
                }
            }
        }
        // The divider is shown by default. Passing false removes it entirely.
        if (showDivider) {
            CDivider.Horizontal.Line(
                attr = ComponentAttr(modifier = Modifier.testTag("BalanceRowItem_Divider")),
                state = CDividerState.Color.Medium
            )
        }
    }
}

/**
 * This preview turns on every optional part: highlight, action text and two tags.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun BalanceRowItemPreview() {
    BalanceRowItem(
        section = AssetBalanceType.WALLET,
        titleString = "Save",
        amount = "RM0.00",
        highlighted = true,
        actionText = "Save Now",
        onItemClick = {},
        tags = listOf("Unlimited balance", "3.6%p.a.")
    )
}

/**
 * This preview checks that the weighted text column keeps the action text and chevron visible when
 * the title and amount are very long.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, name = "Long Text Edge Case")
@Composable
private fun BalanceRowItemPreviewLongText() {
    BalanceRowItem(
        section = AssetBalanceType.WALLET,
        titleString = "Super Long Investment Scheme Name That Might Break Layout",
        amount = "RM 9,999,999,999.99",
        highlighted = true,
        actionText = "View",
        onItemClick = {},
        tags = listOf("Tag 1", "Tag 2")
    )
}
