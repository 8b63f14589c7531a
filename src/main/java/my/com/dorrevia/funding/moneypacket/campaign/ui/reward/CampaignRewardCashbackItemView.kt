/*
 * Draws a cashback reward card: a background image with the reward title and type centered over
 * it, plus a preview with sample values.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R

@Composable
fun CampaignRewardCashbackItemView(
    rewardTitle: String,
    rewardType: String,
    modifier: Modifier = Modifier
) {
    // The Box wraps its children, so the card takes the size of its largest child, and centering
    // keeps the text over the image.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // The image is decorative, so it has no content description. Fit keeps its aspect ratio.
        Image(
            painterResource(R.drawable.fund_money_packet_reward_cash_item_bg),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            contentScale = ContentScale.Fit
        )

        // widthIn comes before padding, so the padding sits inside the 186dp cap. Text therefore
        // wraps within 186 - 2×14 = 158dp and cannot widen the card.
        CampaignRewardItemBody(rewardTitle, rewardType,
            modifier = Modifier
                .widthIn(max = 186.dp)
                .padding(horizontal = 14.dp, vertical = 24.dp)
                .align(Alignment.Center)
        )
    }

}

/**
 * The preview is kept out of the coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun CampaignRewardCashbackItemViewPreview() {
    CampaignRewardCashbackItemView(
        rewardTitle = "RM 10.00",
        rewardType = "Cashback Reward"
    )
}
