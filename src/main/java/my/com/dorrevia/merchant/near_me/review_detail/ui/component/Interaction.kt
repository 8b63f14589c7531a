/*
 * Renders a tappable heart icon with an optional formatted count, and plays a brief scale-up pop
 * when a tap turns an unliked heart into a liked one. A remembered flag drives the animation
 * target: the click handler sets it, the float animation grows the icon toward 1.2, and then the
 * finish listener or a delayed effect clears the flag so the icon shrinks back. The caller owns
 * the liked state and the count, and this component only reports taps through onClick.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun Interaction(
    liked: Boolean,
    count: Long,
    onClick: () -> Unit
) {

    val icon = if (liked) {
        R.drawable.merchant_icon_heart_filled
    } else R.drawable.merchant_icon_heart_outlined

    // The flag survives recomposition but is never derived from liked, so it only tracks the tap
    // animation, not the like state.
    val play = remember {
        mutableStateOf(false)
    }
    val targetValue = if (play.value) 1.2f else 1.0f
    // When the 200 ms grow finishes, the listener clears the flag, which retargets the animation
    // to 1.0 so the icon shrinks back.
    val scale by animateFloatAsState(
        targetValue = targetValue,
        animationSpec = tween(
            durationMillis = 200, // duration
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ),
        label = "instagram like scale",
        finishedListener = {
            if (play.value) play.value = false
        }
    )

    // Keyed on the flag, so the effect restarts on each change. After 300 ms it clears the flag if
    // the finish listener has not already done so.
    LaunchedEffect(play.value) {
        if (play.value) {
            //back to normal
            delay(300)
            play.value = false
        }
    }

    Row(
        modifier = Modifier.clickableWithoutRipple(0.5f) {
            // The flag is set from the liked value before the tap, so only liking animates.
            // Tapping a liked heart sets it to false and no pop plays.
            play.value = !liked
            onClick()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier
                .scale(scale)
                .size(24.dp)
        )
        // A count of zero or less shows only the icon, with no spacer or text.
        if (count > 0) {
            Spacer(Modifier.width(4.dp))
            Text(
                text = TngMoneyUtils.formatDisplayInteger(count.toString()),
                style = cTextStyle().small,
                color = cColor().tngdTextLight,
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun InteractionPreview() {
    // The preview stacks a liked heart with a large count above an unliked heart with zero,
    // showing both layouts.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Interaction(liked = true, count = 512039847, onClick = {})
        }

        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Interaction(liked = false, count = 0, onClick = {})
        }
    }
}
