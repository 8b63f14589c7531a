/*
 * Applies a newly chosen review filter. It logs the summary-filter click, jumps the review list to
 * its first item, then sends an UpdateFilter event with the tag.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.foundation.lazy.LazyListState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent

internal class UpdateFilterEffect(
    private val listState: LazyListState,
    private val sendEvent: (UiEvent) -> Unit,
    private val filter: ReviewFilterTag,
) {
    suspend operator fun invoke() {
        BrandProfileTracker.onAllReviewClickSummaryFilter()
        // scrollToItem suspends, so the event goes out only after the jump completes.
        listState.scrollToItem(0)
        sendEvent(ShopProfileReviewEvent.UpdateFilter(filter))
    }
}
