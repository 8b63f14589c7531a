/*
 * Draws one review-filter chip of a lazy row by index. The label comes from the i18n extension,
 * and the selected look comes from comparing the shared selectedFilter state with the chip's
 * option. A chip state change only writes that state. A click writes it and then calls
 * onFilterSelected, so the caller is told only about clicks.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.near_me.ui.review.extra.IShopReviewFilterI18n
import my.com.dorrevia.uikit_v2.chips.model.Chips
import reviewfilter.filterLabel

class ReviewFilterItem(
    private val items: List<ShopReviewFilterGroup>,
    private val i18n: IShopReviewFilterI18n,
    private val selectedFilter: MutableState<ReviewFilterTag>,
    private val customChipsColors: (Any?, Any?, Any?) -> Any?,
    private val onFilterSelected: (ReviewFilterTag) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val filter = items[index]
        val text = i18n.filterLabel(filter.option)
        // Chips whose option equals the shared state show as selected; when options are distinct,
        // that is at most one chip.
        val selected = selectedFilter.value == filter.option
        val onSelectedChange = remember(filter) {
            SelectFilterAction(selectedFilter, filter)
        }
        // Keyed on the group and the callback, so a new group or callback gets a fresh click
        // handler.
        val onClick = remember(filter, onFilterSelected) {
            SelectFilterAndNotify(selectedFilter, filter, onFilterSelected)
        }
        Chips.Tab.Filter(
            text,
            isSelected = selected,
            colors = customChipsColors,
            onStateChange = onSelectedChange,
            onClick = onClick,
        )
    }
}
