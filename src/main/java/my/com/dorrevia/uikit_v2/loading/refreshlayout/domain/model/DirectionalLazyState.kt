/*
 * Turns the scroll position of a lazy list or staggered grid into a Compose-observable direction.
 * The constructor starts two coroutines in the given scope: a timeout loop and a snapshotFlow
 * observer. Both run until that scope is cancelled. Direction comes from comparing the first
 * visible index and offset with the previous values, and drops back to None when scrolling stops
 * or goes quiet for the timeout.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DirectionalLazyState(state: ScrollableState, private val coroutineScope: CoroutineScope) {

    /**
     * Backed by mutableStateOf so derivedStateOf readers update; only this module can set it.
     */
    var scrollDirection by mutableStateOf(ListScrollDirection.None)
        internal set

    /**
     * Position from the previous in-scroll emission, starting at item 0, offset 0.
     */
    private var lastIndex = 0
    private var lastOffset = 0
    private var lastScrollTime = 0L
    /**
     * Milliseconds, used both as the loop's sleep and as the idle threshold.
     */
    private val scrollTimeout = 120L


    init {

        // Resets the direction once no scroll event arrived within the timeout
        coroutineScope.launch {
            while (isActive) {
                delay(scrollTimeout)
                // A reset happens when no in-scroll emission was seen in the last 120 ms, so a
                // held but still finger reverts to None.
                if (System.currentTimeMillis() - lastScrollTime > scrollTimeout) {
                    scrollDirection = ListScrollDirection.None
                }
            }
        }
        // Other ScrollableState types get no observer, leaving only the timeout loop and a
        // direction that stays None.
        when (state) {
            is LazyListState -> observeState(state)
            is LazyStaggeredGridState -> observeState(state)
        }
    }

    private fun observeState(listState: LazyListState) {
        observeStateCommon(
            { listState.isScrollInProgress },
            { listState.firstVisibleItemIndex },
            { listState.firstVisibleItemScrollOffset }
        )
    }

    private fun observeState(gridState: LazyStaggeredGridState) {
        observeStateCommon(
            { gridState.isScrollInProgress },
            { gridState.firstVisibleItemIndex },
            { gridState.firstVisibleItemScrollOffset }
        )
    }


    /**
     * 统一处理滚动状态的逻辑
     * @param isScrollInProgress Lambda to check if scrolling is in progress.
     * @param firstVisibleItemIndex Lambda to get the first visible item index.
     * @param firstVisibleItemScrollOffset Lambda to get the offset within the first visible item.
     */

    private fun observeStateCommon(
        isScrollInProgress: () -> Boolean,
        firstVisibleItemIndex: () -> Int,
        firstVisibleItemScrollOffset: () -> Int
    ) {
        snapshotFlow {
            // Packs the flag and position into one Int so any change re-emits; e.g. scrolling at
            // index 3, offset 5 gives 20035, and stopping there gives 10035.
            val baseValue = if (isScrollInProgress()) 20000 else 10000
            baseValue + (firstVisibleItemIndex() * 10) + firstVisibleItemScrollOffset()
        }
            .onEach {
                // Reads live values rather than decoding the packed key.
                if (!isScrollInProgress()) {
                    scrollDirection = ListScrollDirection.None
                } else {
                    lastScrollTime = System.currentTimeMillis()

                    val currentIndex = firstVisibleItemIndex()
                    val currentOffset = firstVisibleItemScrollOffset()

                    // Within the same item the offset decides, e.g. 40 to 55 is Down; a different
                    // item is decided by index alone, e.g. 2 to 3 is Down.
                    scrollDirection = if (currentIndex == lastIndex) {
                        if (currentOffset > lastOffset) ListScrollDirection.Down else ListScrollDirection.Up
                    } else {
                        if (currentIndex > lastIndex) ListScrollDirection.Down else ListScrollDirection.Up
                    }

                    // Stored only while scrolling, so the next scroll compares against the last
                    // position seen during the previous one.
                    lastOffset = currentOffset
                    lastIndex = currentIndex
                }
            }
            .launchIn(coroutineScope)
    }

    fun isScrollingDown() = scrollDirection == ListScrollDirection.Down
}
