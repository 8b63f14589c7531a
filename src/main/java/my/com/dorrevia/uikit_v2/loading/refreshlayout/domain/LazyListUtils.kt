/*
 * Exposes Compose state helpers for a refresh layout: whether a lazy list or staggered grid has
 * scrolled near its end, and which way it is scrolling. Each helper wraps a derivedStateOf in
 * remember, so readers recompose only when the computed value changes. The end check hands off to
 * the reachedBottom extension for the matching state type. The direction helpers share one
 * DirectionalLazyState per state and scope pair and read its scrollDirection.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.DirectionalLazyState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.ListScrollDirection
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.staggeredgrid.reachedBottom
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical.reachedBottom

object LazyListUtils {

    /**
     * 判断是否加载更多
     */
    fun isReachedBottom(lastVisibleItemIndex: Int, totalItemsCount: Int, buffer: Int) =
        lastVisibleItemIndex != 0 && lastVisibleItemIndex >= totalItemsCount - buffer

    /**
     * 是否加载更多
     * [buffer] 设置当数据加载滚动到倒数第N个item时，进行加载更多操作
     */

    @Composable
    fun rememberIsReachedBottom(
        listState: ScrollableState,
        buffer: Int
    ): State<Boolean> {
        // Keyed on listState and buffer, so a different state or buffer passed later is observed.
        return remember(listState, buffer) {
            derivedStateOf {
                // Only LazyListState and LazyStaggeredGridState are recognised; any other
                // ScrollableState never reports reaching the bottom.
                when (listState) {
                    is LazyListState -> listState.reachedBottom(buffer)
                    is LazyStaggeredGridState -> listState.reachedBottom(buffer)
                    else -> false
                }
            }
        }
    }

    const val DEFAULT_LAST_INDEX = 4

    /**
     * 是否向上滚动
     */

    @Composable
    fun rememberIsScrollingUp(
        state: ScrollableState,
        scope: CoroutineScope = rememberCoroutineScope()
    ): State<Boolean> {
        // The tracker launches coroutines in scope, so with the default rememberCoroutineScope
        // they stop when this call leaves composition; a new state or scope builds a fresh
        // tracker.
        val stateValue = remember(state, scope) { DirectionalLazyState(state, scope) }
        // Keyed on stateValue, so the derived state follows the tracker whenever it is recreated.
        return remember(stateValue) {
            derivedStateOf {
                stateValue.scrollDirection == ListScrollDirection.Up
            }
        }
    }

    /**
     * Unlike rememberIsScrollingUp, this returns the full direction, including None while idle.
     */
    @Composable
    fun rememberScrollingDirection(
        state: ScrollableState,
        scope: CoroutineScope = rememberCoroutineScope()
    ): State<ListScrollDirection> {
        val stateValue = remember(state, scope) { DirectionalLazyState(state, scope) }

        return remember(stateValue) {
            derivedStateOf {
                stateValue.scrollDirection
            }
        }
    }

}
