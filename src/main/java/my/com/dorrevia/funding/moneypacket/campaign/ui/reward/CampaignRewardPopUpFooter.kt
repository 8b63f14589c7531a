/*
 * Renders a reward pop-up footer with two full-width buttons that fade and scale in or out as
 * isVisible changes. The first button calls onCtaClick and uses filled colors. The second calls
 * onDismiss and uses inverted colors with a border. Both buttons receive isVisible as their
 * enabled flag. Each button ignores Button's own onClick and takes clicks through
 * pointerInteropFilter, wrapped in a remembered throttle.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.annotation.VisibleForTesting
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.moneypacket.campaign.ui.collection.pointerInteropFilter
import my.com.dorrevia.funding.moneypacket.campaign.ui.rewardCtaColor
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun CampaignRewardPopUpFooter(
    redirectCtaLabel: String,
    secondaryCtaLabel: String,
    isVisible: Boolean,
    cornerRadius: Dp,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
) {

    // Alpha springs between 0 and 1, so a hidden footer goes fully transparent but is still laid
    // out and keeps its space.
    val buttonAlpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow), label = "buttonAlpha"
    )
    // When hidden, the footer shrinks to 0.8 of its size while it fades, which gives a pop effect
    // rather than a plain fade.
    val buttonScale by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0.8f,
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow), label = "buttonScale"
    )

    // Scale and alpha come after padding and fillMaxWidth, so the whole padded footer animates as
    // one unit.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .scale(buttonScale)
            .alpha(buttonAlpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(16.dp))
            // isEnabled follows isVisible, so the buttons get a disabled flag while the footer is
            // fading out or hidden.
            RewardCtaButton(
                text = redirectCtaLabel,
                onClick = onCtaClick,
                isPrimary = true,
                cornerRadius = cornerRadius,
                isEnabled = isVisible
            )
            Spacer(modifier = Modifier.height(16.dp))

            RewardCtaButton(
                text = secondaryCtaLabel,
                onClick = onDismiss,
                isPrimary = false,
                cornerRadius = cornerRadius,
                isEnabled = isVisible
            )

            // The bottom gap is larger than the gaps between buttons and leaves room below the
            // secondary button.
            Spacer(modifier = Modifier.height(24.dp))

        }
    }
}

@Preview
@Composable
fun CampaignRewardPopUpFooterPreview() {

    // Shown visible with fixed labels and no-op callbacks, so only the settled end of the
    // animation is previewed.
    CampaignRewardPopUpFooter(
        redirectCtaLabel = "Use reward now",
        secondaryCtaLabel = "Close",
        isVisible = true,
        cornerRadius = 40.dp,
        onCtaClick = {},
        onDismiss = {}
    )
}

@VisibleForTesting
@Composable
fun RewardCtaButton(
    text: String,
    onClick: () -> Unit,
    isPrimary: Boolean,
    cornerRadius: Dp,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {

    // remember keeps one throttle instance across recompositions, so its state is not reset each
    // time the button redraws.
    val throttleClickImpl = remember {
        ThrottleClickImpl(1f)
    }
    // This pressed state is handed to pointerInteropFilter along with isEnabled; nothing else in
    // this method reads or changes it.
    val isPressed = remember { mutableStateOf(false) }

    // Disabled colors repeat the enabled ones, so the button keeps the same look whatever its
    // enabled state.
    val buttonColors = if (isPrimary) {
        ButtonColors(
            containerColor = rewardCtaColor,
            contentColor = cColor().tngdTextVeryLight,
            disabledContainerColor = rewardCtaColor,
            disabledContentColor = cColor().tngdTextVeryLight
        )
    } else {
        // The secondary button swaps the container and content colors of the primary one. Its
        // border is added further down.
        ButtonColors(
            containerColor = cColor().tngdTextVeryLight,
            contentColor = rewardCtaColor,
            disabledContainerColor = cColor().tngdTextVeryLight,
            disabledContentColor = rewardCtaColor
        )
    }

    Button(
        onClick = {
            // Clicks are delivered through pointerInteropFilter.
        },
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .pointerInteropFilter(
                remember(throttleClickImpl, onClick) {
                    {
                        // The wrapper is remembered with throttleClickImpl and onClick as keys, so
                        // a new onClick from the caller builds a new wrapper while the same
                        // throttle is reused.
                        throttleClickImpl.processThrottle(onClick)
                    }
                },
                isPressed,
                isEnabled
            ),
        colors = buttonColors,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        border = if (!isPrimary) BorderStroke(1.dp, rewardCtaColor) else null
    ) {
        // The label uses the shared subtitle style, and its color comes from buttonColors.
        Text(
            text = text,
            style = cTextStyle().subTitle,
        )
    }
}
