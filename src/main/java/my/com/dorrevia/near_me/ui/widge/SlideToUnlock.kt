package my.com.dorrevia.near_me.ui.widge

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

private val TrackPadding = 4.dp

/**
 * A track with a round thumb at its start: swiping the thumb to the end calls onSwipeComplete once.
 * With disable set, the thumb can no longer be moved (the redeem screen sets it once the swipe
 * completed, so a second redeem cannot be swiped). The label is centred in the track, drawn under
 * the thumb; hint draws over the track behind the thumb and is empty by default.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SlideToUnlock(
    text: String,
    disable: Boolean,
    onSwipeComplete: () -> Unit,
    modifier: Modifier = Modifier,
    hint: @Composable BoxScope.() -> Unit = ComposableSingletonsSlideToUnlockKt.firstEmptyTrack,
) {
    val swipeState = rememberSwipeableState(initialValue = Anchor.Start)
    val density = LocalDensity.current

    // Runs when the thumb settles at the end, so one completed swipe gives one call.
    LaunchedEffect(swipeState.currentValue) {
        if (swipeState.currentValue == Anchor.End) {
            onSwipeComplete()
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(Thumb.Size + TrackPadding * 2)
            .clip(CircleShape)
            .background(
                if (disable) cColor().tngdActionPrimaryDisabled else cColor().tngdActionPrimaryDefault
            )
            .padding(TrackPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        val endPx = with(density) { (maxWidth - Thumb.Size).toPx() }.coerceAtLeast(0f)
        val anchors = mapOf(0f to Anchor.Start, endPx to Anchor.End)

        hint()

        Text(
            text = text,
            style = cTextStyle().smallTitle,
            color = cColor().tngdBackgroundDefault,
            modifier = Modifier.align(Alignment.Center),
        )

        Box(
            modifier = Modifier
                .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = swipeState,
                    anchors = anchors,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) },
                    orientation = Orientation.Horizontal,
                    enabled = !disable,
                    velocityThreshold = Track.VelocityThreshold,
                )
                .size(Thumb.Size)
                .clip(CircleShape)
                .background(cColor().tngdBackgroundDefault),
        )
    }
}
