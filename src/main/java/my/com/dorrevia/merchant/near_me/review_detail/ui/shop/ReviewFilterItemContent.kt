/*
 * Draws one filter chip per index of a lazy list of review filter groups, labelled from the
 * group's option and count and tied to a selection state the chips share.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.IShopReviewFilterI18n
import my.com.dorrevia.uikit_v2.chips.model.Chips

class ReviewFilterItemContent(
    private val items: List<ShopReviewFilterGroup>,
    private val i18n: IShopReviewFilterI18n,
    private val selectedFilter: MutableState<ReviewFilterTag>,
    private val onFilterSelected: (ReviewFilterTag) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The scope argument goes unused; an index outside items throws.
        val filterGroup = items[index]
        // A click only sets the shared selection; the close action sets it and also hands the
        // option to onFilterSelected.
        Chips.Tab.Filter(
            text = i18n.getFilterOptionTitle(filterGroup.option, filterGroup.count),
            selected = (selectedFilter.value == filterGroup.option),
            onClick = { selectedFilter.value = filterGroup.option },
            onClosed = {
                selectedFilter.value = filterGroup.option
                onFilterSelected(filterGroup.option)
            }
        )
    }
}
