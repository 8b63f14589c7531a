/*
 * Shows a reward's title above its type as two centered, single-line texts in a narrow column,
 * with the title in black highlight style and the type in a smaller, medium-colored style.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Reward Item TextView UI Composable function.
 * @param rewardTitle Reward Title.
 * @param rewardType Reward Type.
 */
@Composable
fun CampaignRewardItemBody(rewardTitle:String,rewardType:String,modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then the 186dp width cap, so long text is cut off instead
    // of widening the column.
    Column(
        modifier = modifier.widthIn(max = 186.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With maxLines 1 and Ellipsis, a title longer than the capped width ends in an ellipsis
        // rather than wrapping.
        Text(
            text = rewardTitle,
            color = Color.Black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().highlight
        )
        // Fixed 4dp gap between title and type.
        Spacer(Modifier.height(4.dp))
        // Truncates the same way as the title.
        Text(
            text = rewardType,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().small,
        )
    }
}
