/*
 * Chip state-change handler that makes its group's option the shared selected filter. Unlike
 * SelectFilterAndNotify, it ignores the incoming chip state and notifies no one.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.runtime.MutableState
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.chips.model.ChipsState

internal class SelectFilterAction(
    private val selectedFilter: MutableState<ReviewFilterTag>,
    private val filter: ShopReviewFilterGroup,
) : (ChipsState) -> Unit {
    override fun invoke(state: ChipsState) {
        selectedFilter.value = filter.option
    }
}
