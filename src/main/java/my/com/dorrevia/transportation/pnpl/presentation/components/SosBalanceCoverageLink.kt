/*
 * Renders a full-width, tappable row that centers an info icon and a caption, and calls the
 * supplied callback when the row is tapped, with a design-time preview below. The i18n caption is
 * used both as the visible text and as the icon's content description. Each element carries a tag
 * from SosBalanceCoverageLinkTestTags so UI tests can locate it.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Coverage Link Component
 *
 * Displays info icon and coverage text link.
 */
@Composable
fun SosBalanceCoverageLink(
    i18n: ISOSBalanceI18n,
    onClickHighwayCoverage: () -> Unit
) {
    // The click modifier comes before padding, so the 16dp vertical padding is inside the tap
    // target, and fillMaxWidth makes the whole width tappable while the content stays centered.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple(onClick = onClickHighwayCoverage)
            .padding(vertical = 16.dp)
            .testTag(SosBalanceCoverageLinkTestTags.CONTAINER),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed at 16dp and tinted with the active icon color so it matches the caption's active
        // text color.
        Icon(
            painter = painterResource(id = R.drawable.tngd_outlined_info),
            contentDescription = i18n.caption,
            modifier = Modifier
                .size(16.dp)
                .testTag(SosBalanceCoverageLinkTestTags.INFO_ICON),
            tint = cColor().tngdIconActive
        )

        // Leaves a 4dp gap between the icon and the caption.
        Spacer(modifier = Modifier.width(4.dp))

        // Starts from the shared link text style and overrides only its color.
        Text(
            text = i18n.caption,
            modifier = Modifier
                .testTag(SosBalanceCoverageLinkTestTags.CAPTION),
            style = cTextStyle().textLink.copy(
                color = cColor().tngdTextActive
            )
        )
    }
}

/**
 * Kept out of the Jacoco coverage report because it exists only for the IDE preview.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewCoverageLink() {
    // Uses the preview i18n source and a no-op click so the preview needs no real strings or
    // navigation.
    SosBalanceCoverageLink(
        i18n = SOSBalanceI18nPreview(),
        onClickHighwayCoverage = {}
    )
}
