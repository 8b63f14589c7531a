/*
 * Shows a campaign reward claim as a full-screen modal dialog that ignores back presses and taps
 * outside, and whose dismiss request does nothing. The dialog therefore stays on screen until the
 * caller stops composing it. The only exits it offers are the onCtaClick and onDismiss callbacks,
 * which it forwards with the claim data and image loader to CampaignRewardPopupContent. A preview
 * fills in sample claim data and renders variant 2 on a foldable-sized screen.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.ImageLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignRewardClaimData
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader

@Composable
internal fun CampaignRewardPopupView(
    index: Int,
    rewardClaimData: MoneyPacketCampaignRewardClaimData,
    imageLoader: ImageLoader,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth lets the content set its own width, and turning off
    // decorFitsSystemWindows lets it draw behind the system bars.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The index is passed through unchanged as the content variant.
        CampaignRewardPopupContent(
            variant = index,
            data = rewardClaimData,
            loader = imageLoader,
            onCtaClick = onCtaClick,
            onDismiss = onDismiss
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(
    name = "Foldable (Unfolded)",
    device = "spec:width=791dp,height=820dp,dpi=420",
    showBackground = true
)
fun CampaignRewardPopupViewPreview() {
    // The reward image has both a URL and a placeholder drawable.
    val rewardClaimData =  MoneyPacketCampaignRewardClaimData(
        rewardHeaderTitle = "Yay! You've received",
        rewardTitle = "Sample Planner 2025",
        rewardType = "Free Item",
        rewardImage = CampaignImage(
            "https://cdn.example/cmp/release/default/LINK_REWARD_DEFAULT_LOGO.png",
            R.drawable.fund_money_packet_merchant_image_placeholder,
        ),
        redirectCTALabel = "Use reward now",
        secondaryCtaLabel = "Close",
        rewardExpiry = "Expiring in 3 days",
    )

    CampaignRewardPopupView(
        index = 2,
        rewardClaimData = rewardClaimData,
        imageLoader = getFakeImageLoader(),
        onCtaClick = {}, onDismiss = {},
    )
}
