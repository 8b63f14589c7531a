/*
 * Suspends while the list state jumps, without animation, to the given item index.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToItem(listState: LazyListState, index: Int){
    listState.scrollToItem(index)
}
