/*
 * Provides helpers for paged lists. One checks whether the last visible item is within a buffer of
 * the end. The other is a composable that reports downward scrolling as State.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

object LazyListUtils {
    const val DEFAULT_LAST_INDEX = 4

    /**
     * @Description : 此方法作用：判断是否累计加载滑动到底部
     * @param lastVisibleItemIndex 当前已经滑动到的item位置
     * @param totalItemsCount 分页所有的总item数量
     * @param buffer 滑动到倒数第buffer个的时候就触发回调 lastVisibleItemIndex >= totalItemsCount - buffer
     */
    fun isReachedBottom(
        lastVisibleItemIndex: Int,
        totalItemsCount: Int,
        buffer: Int
    ): Boolean {
        // Example: 20 items, buffer 4, so it is true from index 16 on. Index 0 never counts as the
        // bottom, even when the list is short.
        return lastVisibleItemIndex != 0 && lastVisibleItemIndex >= totalItemsCount - buffer
    }

    /**
     * @Description : 可以用来计算当前滚动方向是不是向下滚动
     */
    @Composable
    fun rememberIsScrollingDown(
        state: ScrollableState,
        scope: CoroutineScope = rememberCoroutineScope()
    ): State<Boolean> {
        // Keyed on both arguments, so a new state or scope creates a new tracker with its own
        // coroutines.
        val lazyState = remember(state, scope) {
            DirectionalLazyState(state, scope)
        }
        return remember(lazyState) {
            // derivedStateOf makes readers recompose only when the Down check flips, not on every
            // direction change.
            derivedStateOf {
                lazyState.scrollDirection == ListScrollDirection.Down
            }
        }
    }
}
