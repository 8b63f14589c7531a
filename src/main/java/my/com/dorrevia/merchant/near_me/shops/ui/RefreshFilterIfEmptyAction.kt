/*
 * Packages the filter dialog, a filter group and an event sender into a suspend action that, when
 * launched, calls the dialog's refreshFilterIfEmpty with them.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup

private class RefreshFilterIfEmptyAction(
    private val dialog: ShopFilterBottomSheetDialog,
    private val filterItems: ShopFilterGroup,
    private val sendEvent: (UiEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.refreshFilterIfEmpty(filterItems, sendEvent)
    }
}
