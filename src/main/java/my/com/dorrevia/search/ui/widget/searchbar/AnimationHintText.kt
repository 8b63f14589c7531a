/*
 * Rotates through a list of hint strings in a single-line, 20dp-high box. The current hint slides
 * left and fades out while the next slides in from the right and fades in. A looping effect sets
 * an animating flag after each five-second pause, and four animated values follow that flag. When
 * the incoming fade finishes, the flag is cleared and the index advances, wrapping around. The
 * caller is told each hint as it becomes current, and an empty list renders nothing.
 */
package my.com.dorrevia.search.ui.widget.searchbar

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun AnimationHintText(
    hintList: List<String>,
    modifier: Modifier = Modifier,
    style: TextStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextLight),
    onCurrentHintTextShow: ((text: String) -> Unit) = {}
) {
    if (hintList.isEmpty()) {
        return
    }

    // Keyed on the list, so a new list restarts at index 0 and the index can never point past a
    // shorter list.
    var currentHintIndex by remember(hintList) { mutableIntStateOf(0) }

    // Runs on first composition and again on every index change, reporting the hint now on screen.
    LaunchedEffect(currentHintIndex) {
        onCurrentHintTextShow(hintList[currentHintIndex])
    }

    var isAnimating by remember { mutableStateOf(false) }

    // Outgoing hint moves from 0 to -15 dp over 600ms.
    val hintOffset by animateIntAsState(
        targetValue = if (isAnimating) -15 else 0,
        animationSpec = tween(durationMillis = 600),
        label = "currentHintAnimation"
    )

    val hintAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 0f else 1f,
        animationSpec = tween(durationMillis = 600),
        label = "currentHintAlpha"
    )

    // Incoming hint starts 15 dp to the right and arrives at 0, starting 50ms after the outgoing
    // one, so a switch takes 650ms in all.
    val nextHintOffset by animateIntAsState(
        targetValue = if (isAnimating) 0 else 15,
        animationSpec = tween(
            durationMillis = 600,
            delayMillis = 50,
        ),
        label = "nextHintAnimation"
    )

    val nextHintAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 1f else 0f,
        animationSpec = tween(
            durationMillis = 600,
            delayMillis = 50,
        ),
        label = "nextHintAlpha",
        // 动画结束后切换到下一条提示文字
        finishedListener = {
            if (isAnimating) {
                // The guard above stops a second advance when the listener fires again as alpha
                // eases back to 0 after the reset.
                isAnimating = false
                // For example, with three hints, index 2 wraps to (2 + 1) % 3 = 0.
                currentHintIndex = (currentHintIndex + 1) % hintList.size
            }
        }
    )

    LaunchedEffect(hintList.size > 1) {
        // A single hint never rotates, so no loop is started; the effect restarts whenever the
        // list crosses between one hint and several.
        if (hintList.size > 1) {
            while (true) {
                delay(5000L)
                isAnimating = true
            }
        }
    }

    Box(
        modifier = modifier.height(20.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // 当前显示的提示文字
        Text(
            text = hintList[currentHintIndex],
            modifier = if (isAnimating) {
                // Offsets apply only mid-switch, so the resting hint ignores the values easing
                // back after a reset.
                Modifier.offset(x = hintOffset.dp).alpha(hintAlpha)
            } else {
                Modifier
            },
            style = style,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        // 下一个提示文字
        if (isAnimating) {
            // Uses the same wrapped index the finish listener will adopt, so the hint that slid in
            // stays in place.
            Text(
                text = hintList[(currentHintIndex + 1) % hintList.size],
                modifier = Modifier.offset(x = nextHintOffset.dp).alpha(nextHintAlpha),
                style = style,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
