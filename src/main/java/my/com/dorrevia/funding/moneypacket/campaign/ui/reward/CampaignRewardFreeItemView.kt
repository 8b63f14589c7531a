/*
 * Draws a square card for a free-item reward from one MoneyPacketCampaignRewardClaimData: a
 * background drawable fills the card, and a column on top stacks the reward image, a divider, the
 * title and type body, and an expiry badge. The card is a ColumnScope extension, so it centres
 * itself in its parent and can only be called inside a Column. The expiry badge is its own
 * composable that emits nothing for a null or blank expiry, so the card still renders without it.
 * A preview renders sample data using the loader from getFakeImageLoader.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.ImageLoader

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignRewardClaimData
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Suppress("ContentSlotReused")
@Composable
fun ColumnScope.CampaignRewardFreeItemView(
    rewardClaimData: MoneyPacketCampaignRewardClaimData,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, then the width is capped at 186dp,
    // wrapContentSize lets the box be narrower than its incoming constraints, and aspectRatio(1f)
    // makes the height equal the width; in a 300dp-wide column this gives a 186 by 186dp card.
    Box(
        modifier = modifier.align(Alignment.CenterHorizontally)
            .widthIn(max = 186.dp)
            .wrapContentSize()
            .aspectRatio(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes the background to the box after its other children are measured,
        // so the background never changes the card's size; Fit keeps the drawable's proportions
        // inside that square.
        Image(
            painter = painterResource(id = R.drawable.fund_money_packet_reward_free_item_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Fit
        )
        // With 12dp padding on a 186dp card the column has 162dp of height to share, so the image
        // below gets 0.39 of that, about 63dp, just under its 64dp width cap, and aspectRatio plus
        // CircleShape turn it into a circle.
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //image
            CampaignAsyncImage(
                campaignImage = rewardClaimData.rewardImage,
                imageLoader = imageLoader,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxHeight(0.39f)
                    .widthIn(max = 64.dp)
                    .aspectRatio(1f)
                    .clip(CircleShape)
            )
            //divider
            Box(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // The divider is a 2dp-tall drawable stretched by FillWidth across the space left
                // by the 10dp side padding.
                Image(
                    painter = painterResource(id = R.drawable.fund_money_packet_merchant_rewards_divider),
                    contentDescription = null,
                    modifier = Modifier.height(2.dp).align(Alignment.Center),
                    contentScale = ContentScale.FillWidth
                )
            }
            //item body
            CampaignRewardItemBody(
                rewardTitle = rewardClaimData.rewardTitle,
                rewardType = rewardClaimData.rewardType
            )
            // Keeps an 8dp gap between the title body and the expiry badge; the gap stays even
            // when the badge draws nothing.
            Spacer(modifier = Modifier.height(8.dp))
            //expire time
            RewardExpiryTime(rewardClaimData.rewardExpiry)
        }
    }
}

/**
 * Kept out of the coverage report by the annotation, since it only exists for the preview tool.
 */
@ExcludeFromGeneratedJacocoReport
@Preview()
@Composable
fun CampaignRewardFreeItemViewPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder drawable is paired with the URL as defaultRes.
        val image = CampaignImage(
            url = "https://site-sandbox.example/cmp/release/default/LINK_REWARD_DEFAULT_LOGO.png",
            defaultRes = R.drawable.fund_money_packet_merchant_image_placeholder
        )
        // The card reads only rewardTitle, rewardType, rewardImage and rewardExpiry; the header
        // title and both CTA labels are filled in but not shown by this view.
        CampaignRewardFreeItemView(
            MoneyPacketCampaignRewardClaimData(
                rewardHeaderTitle = "Yay! You've received",
                rewardTitle = "Sample Cafe Planner 2025",
                rewardType = "Free Item",
                rewardImage = image,
                redirectCTALabel = "Use reward now",
                secondaryCtaLabel = "Close",
                rewardExpiry = "Expiring in 3 days"
            ),
            imageLoader = getFakeImageLoader(),
        )
    }
}

@Composable
fun RewardExpiryTime(
    expiry: String?,
) {
    // Returning before the Row means no badge, clock or background is drawn for null, empty or
    // whitespace-only text.
    if (expiry.isNullOrBlank()) return
    // clip comes before background so the fill is drawn with 4dp rounded corners, and padding
    // after background puts the inset inside the coloured area.
    Row(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(4.dp))
            .background(color = cColor().tngdPendingStrong)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative clock icon, so it carries no content description; the text beside it gives
        // the meaning.
        Image(
            painter = painterResource(id = R.drawable.fund_ic_clock),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        // Limited to one line with an ellipsis, so long expiry text is cut off instead of making
        // the badge taller.
        Text(
            text = expiry,
            color = cColor().tngdTextVeryLight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().textLink
        )
    }
}
