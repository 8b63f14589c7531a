/*
 * Draws a small rounded label with a downward-pointing triangle beneath it, coloured by the
 * campaign collection state. CampaignBannerTooltip picks a text and background colour pair for the
 * state, then stacks the label and the arrow in a column with the arrow aligned to the trailing
 * edge. TooltipArrow fills its triangle in the same background colour, so label and arrow read as
 * one shape. The preview renders one sample state.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.banner

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun CampaignBannerTooltip(
    text: String,
    state: MoneyPacketCampaignCollectionState,
    modifier: Modifier = Modifier,
    width: Dp = 40.dp,
) {
    // Blank or whitespace-only text draws nothing.
    if (text.isBlank()) {
        return
    }

    // Centres the 5dp arrow within the trailing `width` of the tooltip
    val endPadding = (width - 5.dp) / 2

    // Three groups of states map to colour pairs. Any other state yields two nulls, and nothing is
    // drawn.
    val (textColor, backgroundColor) = when {
        state is MoneyPacketCampaignCollectionState.EmptyCollection ||
                state is MoneyPacketCampaignCollectionState.CollectedInProgress ||
                state is MoneyPacketCampaignCollectionState.OneItemRemaining ->
            cColor().tngdAlertDefault to cColor().tngdAlertLight

        // Here the alert colour becomes the background rather than the text colour.
        state is MoneyPacketCampaignCollectionState.CollectedAll ||
                state is MoneyPacketCampaignCollectionState.ClaimInProgress ->
            cColor().tngdTextVeryLight to cColor().tngdAlertDefault

        state is MoneyPacketCampaignCollectionState.RewardAlreadyClaimed ->
            cColor().tngdSuccessStrong to cColor().tngdSuccessLight

        else -> null to null
    }

    // Both values are null only in the else branch. The check also lets Kotlin treat them as
    // non-null below.
    if (textColor != null && backgroundColor != null) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Height is fixed at 16dp while the width follows the text.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .background(
                        backgroundColor,
                        RoundedCornerShape(2.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A single line keeps the text inside the fixed 16dp label height.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    text = text,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = cTextStyle().xxxSmall,
                )
            }

            // With the default 40dp width, the end padding is (40 − 5) / 2 = 17.5dp. The arrow's
            // centre therefore sits 20dp from the column's end, the middle of that trailing width.
            TooltipArrow(
                color = backgroundColor,
                modifier = Modifier
                    .padding(end = endPadding)
                    .size(5.dp, 4.dp)
                    .align(Alignment.End)
            )
        }
    }
}

@Composable
@Preview
fun CampaignBannerTooltipPreview() {
    // CollectedInProgress falls in the first group, so the preview uses the alert palette.
    CampaignBannerTooltip(
        text = "Unlock reward",
        state = MoneyPacketCampaignCollectionState.CollectedInProgress
    )
}

@Composable
private fun TooltipArrow(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        // Top edge spans the full width and the apex sits at bottom centre. For 5×4dp the points
        // are (0,0), (5,0) and (2.5,4), in pixels after density scaling.
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width / 2, size.height)
            close()
        }
        drawPath(
            path = path,
            color = color
        )
    }
}
