/*
 * Defines the closed set of events for the voucher search result screen; being sealed, a `when`
 * over it can be exhaustive, and each case carries only the data that event needs.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed class VoucherSearchResultUiEvent : UiEvent {

    /**
     * The location is nullable, so whatever handles this event must also work when no location is
     * available.
     */
    data class OnInit(val keyword: String, val timestamp: Long, val locationInfo: LocationInfo?) : VoucherSearchResultUiEvent()

    object OnLoading : VoucherSearchResultUiEvent()

    data class OnFilterChange(val filterItemList: List<FilterItemInfo>) : VoucherSearchResultUiEvent()

    data class OnPaginationStateChange(val paginationState: PaginationState) : VoucherSearchResultUiEvent()

    object OnLoadMore : VoucherSearchResultUiEvent()

    data class ShowFilterSheet(val filterId: String) : VoucherSearchResultUiEvent()

    object HideFilterSheet : VoucherSearchResultUiEvent()

    data class LoadFilterData(
        val filterItemList: List<FilterItemInfo>,
    ) : VoucherSearchResultUiEvent()

    /**
     * The voucher list and its pagination state arrive together in one event, so the two are never
     * delivered apart.
     */
    data class LoadRefreshVoucherData(
        val list: List<VoucherInfo>,
        val paginationState: PaginationState,
    ) : VoucherSearchResultUiEvent()
}
