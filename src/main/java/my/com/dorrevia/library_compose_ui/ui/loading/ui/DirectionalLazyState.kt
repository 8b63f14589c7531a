/*
 * Tracks which way a lazy list or staggered grid is scrolling and exposes it as Compose state. The
 * init block starts a loop that clears the direction after 120 ms without scroll events. It then
 * hooks a snapshot flow onto the list's scroll flag, first visible index and offset. Each change
 * is compared with the last seen index and offset pair. For any other ScrollableState nothing is
 * observed, so the direction stays None. Both coroutines run until the given scope is cancelled.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow

class DirectionalLazyState constructor(
    state: ScrollableState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Written from coroutines on the given scope and read by composables through snapshot state.
     */
    var scrollDirection by mutableStateOf(ListScrollDirection.None)
        private set
    /**
     * Start at item 0, offset 0, so the first scroll event is compared against the top of the
     * list.
     */
    private var lastIndex = 0
    private var lastOffset = 0
    /**
     * Starts at 0, so the first timeout check always resets the direction.
     */
    private var lastScrollTime: Long = 0L
    private val scrollTimeout = 120L

    init {
        // 定时检查：超过 scrollTimeout 未滚动则重置方向
        coroutineScope.launch {
            if (!isActive) return@launch
            delay(scrollTimeout)
            while (true) {

                // Example: last event at t, check at t+150, so 150 > 120 and the direction resets
                // to None even if the gesture is still held still.
                if (System.currentTimeMillis() - lastScrollTime > scrollTimeout) {
                    scrollDirection = ListScrollDirection.None
                }

                if(!isActive) return@launch
                delay(scrollTimeout)
            }
        }
        // A `when` over types; a state of neither type gets no observer.
        when (state) {
            is LazyListState -> observeState(state)
            is LazyStaggeredGridState -> observeState(state)
        }
    }

    /**
     * @Description : 观测状态
     */
    private fun observeState(listState: LazyListState) {
        observeStateCommon(
            { listState.isScrollInProgress },
            { listState.firstVisibleItemIndex },
            { listState.firstVisibleItemScrollOffset }
        )
    }

    private fun observeStateCommon(
        isScrollInProgress: () -> Boolean,
        firstVisibleItemIndex: () -> Int,
        firstVisibleItemScrollOffset: () -> Int
    ) {
        snapshotFlow {
            // Packs the scroll flag, index and offset into one number, so the flow emits when any
            // of them changes. Example: scrolling, index 3, offset 25 gives 20000 + 30 + 25 =
            // 20055.
            val flags = if (isScrollInProgress()) 20000 else 10000
            flags + firstVisibleItemIndex() * 10 + firstVisibleItemScrollOffset()
        }
            .onEach {
                // Reads the live values rather than the emitted number, so the direction matches
                // the state at collection time.
                if (!isScrollInProgress()) {
                    scrollDirection = ListScrollDirection.None
                } else {
                    lastScrollTime = System.currentTimeMillis()

                    val firstVisibleItemIndex = firstVisibleItemIndex()
                    val firstVisibleItemScrollOffset = firstVisibleItemScrollOffset()

                    scrollDirection = when {
                        // 当前的首个可见项的位置和上一个相同时，按偏移量判断
                        firstVisibleItemIndex == lastIndex -> {
                            // Within the same item, a larger offset means moving down; an equal
                            // offset counts as Up.
                            if (firstVisibleItemScrollOffset > lastOffset) {
                                ListScrollDirection.Down
                            } else {
                                ListScrollDirection.Up
                            }
                        }
                        // 首个可见项的位置变大时属于向下滑动
                        firstVisibleItemIndex > lastIndex -> ListScrollDirection.Down
                        // 否则属于向上滑动
                        else -> ListScrollDirection.Up
                    }

                    // Stored only while scrolling, so after a stop the next gesture is compared
                    // with the last scrolled position.
                    lastOffset = firstVisibleItemScrollOffset
                    lastIndex = firstVisibleItemIndex

                }
            }.launchIn(coroutineScope)
    }

    /**
     * @Description : 观测状态
     */
    private fun observeState(gridState: LazyStaggeredGridState) {
        observeStateCommon(
            { gridState.isScrollInProgress },
            { gridState.firstVisibleItemIndex },
            { gridState.firstVisibleItemScrollOffset }
        )
    }

    fun isScrollingDown(): Boolean {
        return scrollDirection == ListScrollDirection.Down
    }
}
