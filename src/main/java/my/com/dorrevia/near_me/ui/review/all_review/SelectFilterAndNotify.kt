/*
 * Chip click handler that writes its group's option into the shared selected-filter state and then
 * passes the same option to the caller's callback.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.runtime.MutableState
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup

internal class SelectFilterAndNotify(
    private val selectedFilter: MutableState<ReviewFilterTag>,
    private val filter: ShopReviewFilterGroup,
    private val onFilterSelected: (ReviewFilterTag) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Writing first means a callback that reads selectedFilter already sees the new option.
        selectedFilter.value = filter.option
        onFilterSelected(filter.option)
    }
}
