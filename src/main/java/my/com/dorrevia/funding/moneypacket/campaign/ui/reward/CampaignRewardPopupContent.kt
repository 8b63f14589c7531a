/*
 * Shows a full-screen reward-claim popup: a one-shot gift-box Lottie animation plays behind the
 * reward body, with the reward footer below it. A saveable flag is held in
 * CampaignRewardPopupContent, set through RewardLottieAnimation's completion callback, and passed
 * to the body and the footer. The preview functions build sample claim data and a fake image
 * loader. In inspection mode the flag and the animation progress are forced to their finished
 * values, so previews show the end state.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.offset
import coil.ImageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignRewardClaimData
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader

/**
 * Places the animated box above the footer; the two click callbacks go only to the footer.
 */
@Composable
internal fun CampaignRewardPopupContent(
    variant: Int,
    data: MoneyPacketCampaignRewardClaimData,
    loader: ImageLoader,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val isPreview = LocalInspectionMode.current
    // rememberSaveable lets the finished flag survive configuration changes such as folding or
    // rotating, so it stays true after it is set once.
    var lottieAnimationFinish by rememberSaveable {
        mutableStateOf(false)
    }
    if (isPreview) {
        // This runs during composition, so in inspection mode the flag is reset to true on every
        // recomposition.
        lottieAnimationFinish = true  // forcing to true while rendering in preview
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width is capped at 480dp, for example inside the 791dp foldable preview. weight(1f,
        // fill = false) measures this box after the footer and bounds it by the height left over,
        // and fillMaxSize then fills only within that bound.
        BoxWithConstraints(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .widthIn(max = 480.dp) // 加上 max width
                .weight(1f, fill = false)
                .fillMaxSize()
        ) {
            RewardLottieAnimation(
                onAnimationFinished = { lottieAnimationFinish = true }
            )
            // The free-item view gets a third of the box's maxHeight; a 600dp box gives it 198dp.
            CampaignRewardPopUpBody(lottieAnimationFinish, data) {
                CampaignRewardFreeItemView(
                    data,
                    loader,
                    Modifier.height(this@BoxWithConstraints.maxHeight * 0.33f)
                )
            }
        }

        // Unweighted, so the footer is measured first and always keeps its height below the
        // animated box.
        CampaignRewardPopUpFooter(
            data.redirectCTALabel,
            data.secondaryCtaLabel,
            lottieAnimationFinish,
            48.dp,
            onCtaClick,
            onDismiss
        )
    }
}

/**
 * Unfolded-foldable preview at 791dp by 820dp, where the 480dp width cap leaves side space.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(
    device = "spec:width=791dp,height=820dp,dpi=420",
    name = "Foldable (Unfolded)"
)
@Composable
fun CampaignRewardPopupContentFoldablePreview() {
    val image: CampaignImage = CampaignImage(
        "https://cdn.example/cmp/release/default/LINK_REWARD_DEFAULT_LOGO.png",
        R.drawable.fund_money_packet_merchant_image_placeholder
    )
    val data = MoneyPacketCampaignRewardClaimData(
        rewardHeaderTitle = "Yay! You've received",
        rewardTitle = "Sample Cafe Planner",
        rewardType = "Free Item",
        rewardImage = image,
        redirectCTALabel = "Use reward now",
        secondaryCtaLabel = "Close",
    )

    // The fake loader stands in for network image loading in previews.
    val fakeImageLoader = getFakeImageLoader()
    CampaignRewardPopupContent(
        variant = 1,
        data = data,
        loader = fakeImageLoader,
        onCtaClick = {},
        onDismiss = {},
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun CampaignRewardPopupContentPreview() {
    val image: CampaignImage = CampaignImage(
        "https://cdn.example/cmp/release/default/LINK_REWARD_DEFAULT_LOGO.png",
        R.drawable.fund_money_packet_merchant_image_placeholder
    )
    val data = MoneyPacketCampaignRewardClaimData(
        rewardHeaderTitle = "Yay! You've received",
        rewardTitle = "Sample Cafe Planner",
        rewardType = "Free Item",
        rewardImage = image,
        redirectCTALabel = "Use reward now",
        secondaryCtaLabel = "Close",
    )

    val fakeImageLoader = getFakeImageLoader()
    CampaignRewardPopupContent(
        variant = 2,
        data = data,
        loader = fakeImageLoader,
        onCtaClick = {},
        onDismiss = {},
    )
}

/**
 * Draws the gift-box animation once and calls onAnimationFinished when playback reaches the end;
 * maxHeight comes from the enclosing BoxWithConstraints scope.
 */
@Composable
fun BoxWithConstraintsScope.RewardLottieAnimation(
    onAnimationFinished: () -> Unit
) {
    val isPreview = LocalInspectionMode.current

    val compositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.money_packet_reward_claim_giftbox)
    )
    val animationState = animateLottieCompositionAsState(
        compositionResult.value,
        iterations = 1
    )

    // Keyed on progress, so the effect restarts on each progress change. The callback fires only
    // at exactly 1f and only once a composition has loaded.
    LaunchedEffect(animationState.value) {
        if (animationState.value == 1f && compositionResult.value != null) {
            onAnimationFinished()
        }
    }

    // The progress lambda returns 1F in preview so the last frame is drawn. Scale 1.42 enlarges
    // the drawing beyond the box bounds, and the offset moves it down by 7% of maxHeight, for
    // example 42dp in a 600dp box.
    LottieAnimation(
        compositionResult.value,
        { if (isPreview) 1F else animationState.value },
        modifier = Modifier
            .fillMaxSize()
            .scale(1.42f)
            .offset(y = maxHeight * 0.07f),
        contentScale = ContentScale.Fit
    )
}
