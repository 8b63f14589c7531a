package my.com.dorrevia.near_me.ui.widge.searchbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Function to display animated hint text.
 *
 * This composable function displays a list of hint text with smooth animations. Each hint text transitions with a sliding and fading effect.
 * The text slides horizontally from its original position while fading out, and then the next hint text slides in to take its place while fading in.
 *
 * @param hintList The list of hint text to be displayed.
 * @param modifier The modifier to be applied to the composable.
 * @param style The text style to be applied to the hint text.
 * @param onCurrentHintTextShow The callback function to be invoked when the hint text changes.
 */
@Composable
fun AnimationHintText(
    hintList: List<String>,
    modifier: Modifier = Modifier,
    style: TextStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextLight),
    onCurrentHintTextShow: (String) -> Unit = {}
) {
    // Returning early avoids indexing an empty list, which would throw.
    if (hintList.isEmpty()) return

    // ======== Collapsing Hint text ========
    var currentHintIndex by remember(hintList) { mutableIntStateOf(0) }    // The current hint item index being animation.
    // Runs on the first composition and again on every index change, so the callback also gets the
    // first hint.
    LaunchedEffect(currentHintIndex) {
        // Return the current showing hint text.
        onCurrentHintTextShow(hintList[currentHintIndex])
    }
    var isAnimating by remember { mutableStateOf(false) }   // Whether the animation is run/running.

    // The animation delay time(x) and animation running time(y): [False] --> (X) --> [True] --> (Y) --> [False]
    val delayTime = 5000;   // x = 5000ms
    val animationDuration = 600;
    // Restarts whenever the list crosses between one hint and several, so a list that grows from
    // one hint starts cycling.
    LaunchedEffect(hintList.size > 1) {
        // Dont't run if only one hint text.
        if(hintList.size <= 1) return@LaunchedEffect
        while (true) {
            // Each loop waits 5000ms and then starts a cycle. The cycle lasts about 650ms (600ms
            // plus the 50ms start delay) and isAnimating is reset before the next wait ends, so
            // cycles never overlap.
            delay(delayTime.toLong())
            isAnimating = true
        }
    }

    // Current hint text animation.
    val currentHintOffset by animateIntAsState(
        targetValue = if (isAnimating) -15 else 0,
        animationSpec = tween(animationDuration),
        label = "currentHintAnimation"
    )
    val currentHintAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 0f else 1f,
        animationSpec = tween(animationDuration),    // Slow fading for a smooth animation.
        label = "currentHintAlpha"
    )

    // Next hint text animation:
    val nextHintOffset by animateIntAsState(
        targetValue = if (isAnimating) 0 else 15,
        animationSpec = tween(animationDuration, 50),
        label = "nextHintAnimation"
    )
    // The finishedListener sits on this animation because, with its 50ms delay, it is the last of
    // the four to end. It also fires when animating back to 0f, so the isAnimating check keeps the
    // return from advancing the index a second time.
    val nextHintAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 1f else 0f,
        animationSpec = tween(animationDuration, 50),
        label = "nextHintAlpha",
        finishedListener = {
            // After the animation ends, change the current showing hint index and set to false.
            if (isAnimating) {
                isAnimating = false
                // Advancing the index only here, after the incoming text has fully faded in, means
                // the text that just slid in becomes the current one with no visible jump. The
                // modulo wraps to 0 after the last hint; with 3 hints the order is 0, 1, 2, 0.
                currentHintIndex = (currentHintIndex + 1) % hintList.size
            }
        }
    )
    // The fixed height keeps the layout from moving while two texts overlap during a transition.
    Box(modifier = modifier.height(20.dp), contentAlignment = Alignment.CenterStart) { // Fix the height to keep layout position.
        // The current hint text:
        Text(
            text = hintList[currentHintIndex],
            modifier = if (isAnimating)
                Modifier
                    .offset(x = currentHintOffset.dp)
                    .alpha(currentHintAlpha)
            else
                Modifier,
            style = style
        )

        // The next hint text:
        if (isAnimating)
            Text(
                text = hintList[(currentHintIndex + 1) % hintList.size],
                modifier = Modifier
                    .offset(x = nextHintOffset.dp)
                    .alpha(nextHintAlpha),
                style = style
            )
    }
    // ======== ======== ========
}
