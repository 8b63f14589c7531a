package my.com.dorrevia.near_me.ui.widge.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.delay

/**
 * What a [LinearPager] shows: the index of the item on screen (0-based, within the list even when
 * the pager loops) and the number of items. The voucher detail pager draws them as "1/3".
 */
@Stable
class PagerSwipeState {
    var current by mutableIntStateOf(0)
        internal set
    var total by mutableIntStateOf(0)
        internal set
}

@Composable
fun rememberPagerSwipeState(): PagerSwipeState = remember { PagerSwipeState() }

/**
 * A horizontal pager over list, each page widthPixel pixels wide. With isLoop (and more than one
 * item) the pages repeat without end in both directions; with autoPlay it moves on one page every
 * interval milliseconds (back to the first page at the end when not looping).
 */
@Composable
fun <T> LinearPager(
    modifier: Modifier = Modifier,
    isLoop: Boolean = false,
    autoPlay: Boolean = false,
    interval: Long = 5000L,
    state: PagerSwipeState = rememberPagerSwipeState(),
    widthPixel: Int,
    list: List<T>,
    content: @Composable (T) -> Unit,
) {
    val size = list.size
    val loop = isLoop && size > 1
    val pageCount = if (loop) Int.MAX_VALUE else size
    // A looping pager starts in the middle, on a page showing the first item.
    val startPage = if (loop) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size else 0
    val pagerState = rememberPagerState(initialPage = startPage) { pageCount }
    val currentSize by rememberUpdatedState(size)
    val pageWidth = with(LocalDensity.current) { widthPixel.toDp() }

    SideEffect { state.total = size }

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            state.current = if (currentSize == 0) 0 else page % currentSize
        }
    }

    if (autoPlay && size > 1) {
        LaunchedEffect(pagerState, interval, pageCount) {
            while (true) {
                delay(interval)
                val next = pagerState.currentPage + 1
                pagerState.animateScrollToPage(if (next < pageCount) next else 0)
            }
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.width(pageWidth),
    ) { page ->
        Box(Modifier.width(pageWidth)) {
            content(list[page % size])
        }
    }
}
