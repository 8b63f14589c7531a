/*
 * Renders one row of a lazy list of filter options, picking the dialog composable from the group's
 * type and choice mode. Each call looks up the item by index, writes its selected state into a
 * shared MutableState, and then draws a sort row, a single-choice row or a multi-choice row. For
 * single choice, the selected index comes from a MutableIntState held by this object and updated
 * through the row's callback, so every row drawn by the same instance reads and writes one shared
 * selection.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType

private class ShopFilterItemContent(
    private val items: List<ShopFilterItem>,
    private val shopFilterGroup: ShopFilterGroup,
    private val dialog: ShopFilterBottomSheetDialog,
    private val selectedGroupIndex: Int,
    private val sendEvent: (UiEvent) -> Unit,
    private val isSingleChoice: Boolean,
    private val isSelectedDelegate: MutableState<Boolean>,
    private val selectedIndexDelegate: MutableIntState
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is not below items.size, so the lazy list
        // must be sized from the same list.
        val item = items[index]
        // Written during composition for each row, so the shared value follows whichever item was
        // composed most recently.
        isSelectedDelegate.value = shopFilterGroup.isItemSelected(item.filterKey)
        when (shopFilterGroup.type) {
            ShopFilterType.SORT -> {
                // Sort rows also receive the group's first selected filter; elementAt(0) throws on
                // an empty selectedFilters, so a sort group needs at least one selection.
                dialog.SortItem(
                    selectedGroupIndex,
                    item,
                    shopFilterGroup.isItemSelected(item.filterKey),
                    index,
                    shopFilterGroup.selectedFilters.elementAt(0),
                    sendEvent
                )
            }

            else -> {
                if (isSingleChoice) {
                    // Read inside composition, so a change made through the callback below
                    // recomposes the rows that read it.
                    val selectedIndexValue = selectedIndexDelegate.value
                    dialog.FilterSingleChoiceItem(
                        selectedGroupIndex,
                        item,
                        shopFilterGroup.isItemSelected(item.filterKey),
                        selectedIndexValue,
                        { selectedIndexDelegate.value = it },
                        index,
                        sendEvent
                    )
                } else {
                    dialog.FilterItem(
                        selectedGroupIndex,
                        item,
                        shopFilterGroup.isItemSelected(item.filterKey),
                        index,
                        sendEvent
                    )
                }
            }
        }
    }
}
