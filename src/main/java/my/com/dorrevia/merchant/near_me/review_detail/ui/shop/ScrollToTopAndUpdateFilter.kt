/*
 * Jumps the review list to its first item, then sends an event applying the chosen filter.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import androidx.compose.foundation.lazy.LazyListState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewEvent

internal suspend fun scrollToTopAndUpdateFilter(
    listState: LazyListState,
    sendEvent: (UiEvent) -> Unit,
    filter: ReviewFilterTag,
) {
    // scrollToItem suspends, so the event follows the completed jump.
    listState.scrollToItem(0)
    sendEvent(ShopProfileReviewEvent.UpdateFilter(filter))
}
