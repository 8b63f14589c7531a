package my.com.dorrevia.uikit_v2.topnavi.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Colours of a top navigation bar. The container goes from [containerColor] to
 * [scrolledContainerColor] as content scrolls under the bar.
 */
@Immutable
class TngTopNaviBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val navigationIconContentColor: Color,
    val actionIconContentColor: Color,
    val titleContentColor: Color,
    val statusBarColor: Color,
) {
    val titleTextColor: Color get() = titleContentColor

    /**
     * The container colour for how far content has scrolled under the bar (0 none, 1 fully).
     */
    fun containerColor(colorTransitionFraction: Float): Color = lerp(
        containerColor,
        scrolledContainerColor,
        FastOutLinearInEasing.transform(colorTransitionFraction.coerceIn(0f, 1f))
    )
}

/**
 * Scroll state of a top navigation bar: how far the bar is collapsed ([heightOffset], down to
 * [heightOffsetLimit]) and how far the content has scrolled under it ([contentOffset]).
 */
@Stable
class TngdTopNaviBarState(heightOffsetLimit: Float = -Float.MAX_VALUE) {
    var heightOffsetLimit by mutableFloatStateOf(heightOffsetLimit)

    private var _heightOffset by mutableFloatStateOf(0f)
    var heightOffset: Float
        get() = _heightOffset
        set(value) {
            _heightOffset = value.coerceIn(minOf(heightOffsetLimit, 0f), 0f)
        }

    var contentOffset by mutableFloatStateOf(0f)

    /**
     * 0 while the content is at its top, rising to 1 once it has scrolled by the bar's height.
     */
    val overlappedFraction: Float
        get() = if (heightOffsetLimit != 0f && heightOffsetLimit != -Float.MAX_VALUE) {
            1 - ((heightOffsetLimit - contentOffset).coerceIn(heightOffsetLimit, 0f) / heightOffsetLimit)
        } else {
            0f
        }
}

/**
 * Ties a bar to the content scrolling under it; the bar keeps its height and follows only how far
 * the content is scrolled.
 */
class TngdTopNaviBarScrollBehavior(val state: TngdTopNaviBarState) {
    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            if (consumed.y == 0f && available.y > 0f) {
                // Scrolled back to the very top.
                state.contentOffset = 0f
            } else {
                state.contentOffset += consumed.y
            }
            return Offset.Zero
        }
    }
}

/**
 * The Hidden bar's behaviour: the title and container show once content scrolls under the bar.
 */
@Composable
fun hiddenTitleScrollBehavior(): TngdTopNaviBarScrollBehavior {
    val state = remember { TngdTopNaviBarState() }
    return remember(state) { TngdTopNaviBarScrollBehavior(state) }
}

/** Blue bar with light title and icons. */
@Composable
fun darkColors(): TngTopNaviBarColors = TngTopNaviBarColors(
    containerColor = cColor().tngdBackgroundTngdBlue,
    scrolledContainerColor = cColor().tngdBackgroundTngdBlue,
    navigationIconContentColor = cColor().tngdTextVeryLight,
    actionIconContentColor = cColor().tngdTextVeryLight,
    titleContentColor = cColor().tngdTextVeryLight,
    statusBarColor = cColor().tngdBackgroundTngdBlue,
)

/** Light bar with dark title and icons. */
@Composable
fun lightColors(): TngTopNaviBarColors = TngTopNaviBarColors(
    containerColor = cColor().tngdBackgroundDefault,
    scrolledContainerColor = cColor().tngdBackgroundDefault,
    navigationIconContentColor = cColor().tngdIconDark,
    actionIconContentColor = cColor().tngdIconDark,
    titleContentColor = cColor().tngdTextStrong,
    statusBarColor = cColor().tngdBackgroundDefault,
)

/** See-through bar over the content that turns light as the content scrolls under it. */
@Composable
fun hiddenColors(): TngTopNaviBarColors = TngTopNaviBarColors(
    containerColor = Color.Transparent,
    scrolledContainerColor = cColor().tngdBackgroundDefault,
    navigationIconContentColor = cColor().tngdIconDark,
    actionIconContentColor = cColor().tngdIconDark,
    titleContentColor = cColor().tngdTextStrong,
    statusBarColor = Color.Transparent,
)

@Composable
fun NavigationArrowIcon() {
    Icon(
        painter = painterResource(id = R.drawable.tngd_outlined_arrow_leftline),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = LocalContentColor.current
    )
}
