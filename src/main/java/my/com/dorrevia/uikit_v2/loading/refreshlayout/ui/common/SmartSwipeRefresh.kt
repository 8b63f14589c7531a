package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Where the header (refreshFlag) or footer (loadMoreFlag) of a [SmartSwipeRefresh] stands.
 * Refresh is a refresh the screen started itself (not by pulling), with how it was started.
 */
sealed class SmartSwipeStateFlag {
    object Idle : SmartSwipeStateFlag()
    object Refreshing : SmartSwipeStateFlag()
    object Success : SmartSwipeStateFlag()
    object Error : SmartSwipeStateFlag()
    object TipsDown : SmartSwipeStateFlag()
    object TipsRelease : SmartSwipeStateFlag()
    object PullDownRefreshAction : SmartSwipeStateFlag()
    data class Refresh(val refreshActionType: Any) : SmartSwipeStateFlag()
}

/**
 * State of a [SmartSwipeRefresh]. The screen ends a refresh or a load-more by setting the flag to
 * Success or Error; enableRefresh and enableLoadMore switch the pull-down and pull-up gestures.
 */
@Stable
class SmartSwipeRefreshState {
    var refreshFlag: SmartSwipeStateFlag by mutableStateOf(SmartSwipeStateFlag.Idle)
    var loadMoreFlag: SmartSwipeStateFlag by mutableStateOf(SmartSwipeStateFlag.Idle)
    var enableRefresh: Boolean = true
    var enableLoadMore: Boolean = true

    /**
     * True while the header shows a refresh in progress.
     */
    val isRefreshing: Boolean
        get() = refreshFlag == SmartSwipeStateFlag.Refreshing ||
            refreshFlag == SmartSwipeStateFlag.PullDownRefreshAction ||
            refreshFlag is SmartSwipeStateFlag.Refresh
}

/**
 * Remembers [state] from the first composition on; later calls keep the first instance.
 */
@Composable
fun rememberSmartSwipeRefreshState(
    state: SmartSwipeRefreshState = SmartSwipeRefreshState()
): SmartSwipeRefreshState = remember { state }

/** Share of the finger's travel the header follows while pulled. */
private const val DRAG_RATE = 0.5f

/**
 * Pull-to-refresh container. Pulling the content down past the header's height and letting go sets
 * Refreshing and calls [onRefreshing] then [onRefresh]; the header stays out until the screen sets
 * Success or Error. A refresh flag set from outside (Refresh) shows the header as well. Pulling up
 * at the end of the content calls [onLoadMore] when load-more is enabled, with [footerIndicator]
 * shown at the bottom meanwhile.
 */
@Composable
fun SmartSwipeRefresh(
    modifier: Modifier = Modifier,
    state: SmartSwipeRefreshState,
    onRefresh: (suspend () -> Unit)? = null,
    onRefreshing: (() -> Unit)? = null,
    onLoadMore: (suspend () -> Unit)? = null,
    headerIndicator: (@Composable () -> Unit)? = null,
    footerIndicator: (@Composable () -> Unit)? = null,
    contentView: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val offset = remember { Animatable(0f) }
    var headerHeight by remember { mutableIntStateOf(0) }
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val currentOnRefreshing by rememberUpdatedState(onRefreshing)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)

    val connection = remember(state) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // While the header is out, scrolling back up first pushes it in.
                if (offset.value > 0f && available.y < 0f && !state.isRefreshing) {
                    val newOffset = (offset.value + available.y).coerceAtLeast(0f)
                    val consumed = newOffset - offset.value
                    scope.launch { offset.snapTo(newOffset) }
                    state.refreshFlag = pullFlag(newOffset, headerHeight)
                    return Offset(0f, consumed)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                if (available.y > 0f && state.enableRefresh && !state.isRefreshing) {
                    // The content is at its top: the rest of the pull moves the header.
                    val newOffset = offset.value + available.y * DRAG_RATE
                    scope.launch { offset.snapTo(newOffset) }
                    state.refreshFlag = pullFlag(newOffset, headerHeight)
                    return Offset(0f, available.y)
                }
                if (available.y < 0f && state.enableLoadMore && currentOnLoadMore != null &&
                    state.loadMoreFlag != SmartSwipeStateFlag.Refreshing
                ) {
                    // The content is at its end: pulling further up loads more.
                    state.loadMoreFlag = SmartSwipeStateFlag.Refreshing
                    scope.launch { currentOnLoadMore?.invoke() }
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                if (offset.value <= 0f || state.isRefreshing) return Velocity.Zero
                if (state.refreshFlag == SmartSwipeStateFlag.TipsRelease) {
                    state.refreshFlag = SmartSwipeStateFlag.Refreshing
                } else {
                    state.refreshFlag = SmartSwipeStateFlag.Idle
                    offset.animateTo(0f)
                }
                return available
            }
        }
    }

    LaunchedEffect(state.refreshFlag) {
        when (state.refreshFlag) {
            SmartSwipeStateFlag.Refreshing -> {
                offset.animateTo(headerHeight.toFloat())
                currentOnRefreshing?.invoke()
                currentOnRefresh?.invoke()
            }
            SmartSwipeStateFlag.PullDownRefreshAction,
            is SmartSwipeStateFlag.Refresh -> offset.animateTo(headerHeight.toFloat())
            SmartSwipeStateFlag.Success,
            SmartSwipeStateFlag.Error -> offset.animateTo(0f)
            else -> Unit
        }
    }

    Box(
        modifier = modifier
            .clipToBounds()
            .nestedScroll(connection)
    ) {
        Box(modifier = Modifier.offset { IntOffset(0, offset.value.roundToInt()) }) {
            contentView()
        }
        if (headerIndicator != null) {
            Box(
                modifier = Modifier
                    .onSizeChanged { headerHeight = it.height }
                    .offset { IntOffset(0, offset.value.roundToInt() - headerHeight) }
            ) {
                headerIndicator()
            }
        }
        if (footerIndicator != null && state.loadMoreFlag == SmartSwipeStateFlag.Refreshing) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                footerIndicator()
            }
        }
    }
}

private fun pullFlag(offset: Float, headerHeight: Int): SmartSwipeStateFlag = when {
    offset <= 0f -> SmartSwipeStateFlag.Idle
    offset >= headerHeight -> SmartSwipeStateFlag.TipsRelease
    else -> SmartSwipeStateFlag.TipsDown
}
