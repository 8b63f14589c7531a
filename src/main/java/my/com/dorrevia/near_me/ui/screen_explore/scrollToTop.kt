/*
 * Jumps the list to its first item at offset zero, without animation.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import androidx.compose.foundation.lazy.LazyListState

/**
 * 滚动到顶部
 */
internal suspend fun scrollToTop(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0,0)
}
