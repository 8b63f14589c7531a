/*
 * Draws a milestone progress track: a grey background bar, an active bar whose width follows an
 * animated fraction of current over total, and one icon per milestone spaced evenly along the bar.
 * A change in that fraction restarts a LaunchedEffect, which resets an Animatable to zero, waits,
 * then animates linearly to the target. Each frame reads the animated value to size the active bar
 * and to decide which icons count as reached. Icons crossfade between closed, open, prize and
 * claimed assets, loaded by URL through the supplied ImageLoader with a drawable resource behind
 * them.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.banner

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.ProgressBarTheme
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignBannerI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Scaled by progress and added to the minimum, so full progress animates for 450 + 700 = 1150 ms
 * and progress 0.8 for 360 + 700 = 1060 ms.
 */
private const val ANIMATION_BASE_DURATION = 450 // ms
private const val ANIMATION_MIN_DURATION = 700 // ms base duration regardless of distance
private const val ANIMATION_START_DELAY = 500L // ms to wait before starting the animation

@Composable
fun CampaignMilestoneProgressBar(
    state: MoneyPacketCampaignCollectionState,
    i18n: MoneyPacketCampaignBannerI18n,
    current: Int,
    total: Int,
    isClaimed: Boolean,
    config: ProgressBarTheme,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier
) {
    // A zero or negative total draws nothing, which also keeps the division below and the
    // milestone range from running on a zero total.
    if (total <= 0) return

    val iconSize = 40.dp
    // Values outside the total are clamped, so current 7 of 5 fills the bar and a negative current
    // leaves it empty; current 4 of 5 gives 0.8.
    val progress = (current.toFloat() / total).coerceIn(0f, 1f)

    // Milestones sit at k/total for k = 1..total, so total 5 gives 0.2, 0.4, 0.6, 0.8 and 1.0:
    // there is none at zero and the last one is always at the bar's end.
    val steps = remember(total) {
        (1..total).map { it / total.toFloat() }
    }

    // Check if we are in a Preview environment to disable animation
    val isPreview = LocalInspectionMode.current

    // One continuous animation for the entire track
    val progressAnimatable = remember { Animatable(0f) }

    // Reset animation when NEW campaign data arrives
    // Calculate duration based on distance for smoother transitions
    // Base duration (1.0 = full width) is ANIMATION_BASE_DURATION, scaled by progress
    val animationDuration = remember(progress) {
        (ANIMATION_BASE_DURATION * progress).toInt() + ANIMATION_MIN_DURATION // minimum duration base on MIN value
    }

    // Keyed on progress, so a new value cancels any running animation and replays from empty
    // instead of continuing from where the bar stood.
    LaunchedEffect(progress) {
        if (isPreview) {
            progressAnimatable.snapTo(progress)
        } else {
            // Snapping before the delay keeps the bar empty during the 500 ms wait rather than
            // showing the previous value.
            progressAnimatable.snapTo(0f)
            // Wait before animating
            delay(ANIMATION_START_DELAY)
            progressAnimatable.animateTo(
                targetValue = progress,
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing)
            )
        }
    }

    // In Preview, show the final progress without animation
    val displayedProgress = if (isPreview) progress else progressAnimatable.value

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The tooltip appears only for non-null, non-blank text and sits at the end, one icon
        // wide, above the last milestone.
        i18n.campaignStatusToolTip.takeIf { !it.isNullOrBlank() }?.let {
            CampaignBannerTooltip(
                text = it,
                state = state,
                modifier = Modifier.align(Alignment.End),
                width = iconSize
            )
        }

        BoxWithConstraints(
            modifier = modifier.fillMaxWidth()
        ) {
            // Half an icon is reserved at the end so the last icon, centred on the bar's end,
            // still fits within maxWidth.
            val padding = iconSize / 2
            val barWidth = maxWidth - padding

            // Track Background
            MilestoneProgressBar(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(barWidth)
                    .testTag("Progress Background Track"),
                color = cColor().tngdBackgroundDisabled
            )

            // Track Active
            MilestoneProgressBar(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(barWidth * displayedProgress)
                    .testTag("Progress Active Track"),
                color = cColor().tngdPendingMedium
            )

            steps.forEachIndexed { index, milestonePos ->
                // Whether the animated progress has reached this milestone
                val reached = displayedProgress >= milestonePos
                val isLast = index == steps.lastIndex

                // Asset to display for the milestone's current state
                val stateAsset = when {
                    // Checked in priority order; only the last milestone can show a prize icon,
                    // and it shows the claimed variant only once reached.
                    reached && isLast && isClaimed -> config.prizeClaimedIcon
                    reached && isLast -> config.prizeIcon
                    reached -> config.packetDesignOpenIcon
                    else -> config.packetDesignClosedIcon
                }

                // Shifting left by half an icon centres each icon on its milestone; with maxWidth
                // 300dp, barWidth is 280dp and milestone 0.2 gets offset 56 - 20 = 36dp.
                val xOffset = barWidth * milestonePos - padding

                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = xOffset)
                        .size(iconSize)
                ) {
                    // Crossfade will animate between these source images
                    Crossfade(targetState = stateAsset, animationSpec = tween(300), label = "IconSwapAnimation") { asset ->
                        MilestoneIcon(asset.url, asset.defaultRes, imageLoader)
                    }
                }
            }
        }
    }

}

@Composable
fun MilestoneIcon(
    url: String?,
    @DrawableRes iconRes: Int,
    imageLoader: ImageLoader,
) {
    val painter: Painter = painterResource(iconRes)
    // The same drawable serves as placeholder while loading, as error image on failure and as
    // fallback when the URL is null.
    AsyncImage(
        imageLoader = imageLoader,
        model = url,
        placeholder = painterResource(iconRes),
        error = painterResource(iconRes),
        fallback = painter,
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun MilestoneProgressBar(modifier: Modifier, color: Color) {
    // Fixed 8dp-high rounded bar; its width comes entirely from the caller's modifier.
    Box(
        modifier = modifier
            .height(8.dp)
            .background(color, RoundedCornerShape(8.dp))
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun CampaignMilestoneProgressBarPreview() {
    // With 4 of 5, progress is 0.8, so the first four milestones show as open and the last as
    // closed.
    val state = MoneyPacketCampaignCollectionState.OneItemRemaining
    CampaignMilestoneProgressBar(
        state = state,
        i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).getBannerI18n(state),
        current = 4,
        total = 5,
        isClaimed = false,
        config = CampaignPreviewConstants.progressConfigPreview,
        imageLoader = getFakeImageLoader()
    )
}
