/*
 * Defines the closed set of UiEvent messages for the brand-profile search result screen, covering
 * startup, loading, paged data delivery, load-more and filter-sheet actions. Because the class is
 * sealed, a when over these events can be exhaustive without an else branch.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed class BrandProfileSearchResultUiEvent : UiEvent {
    object OnLoading : BrandProfileSearchResultUiEvent()

    /**
     * locationInfo is nullable, so initialisation can be built from only a keyword and a
     * timestamp.
     */
    data class OnInit(val keyword: String, val timestamp: Long,  val locationInfo: LocationInfo?) :
        BrandProfileSearchResultUiEvent()

    /**
     * Pairs the delivered list with the pagination state that belongs to it, so both arrive in one
     * event.
     */
    data class LoadRefreshBrandProfileData(val list: MutableList<BrandProfileItemInfo>, val paginationState: PaginationState) :
        BrandProfileSearchResultUiEvent()

    object OnLoadMore : BrandProfileSearchResultUiEvent()

    data class OnPaginationStateChange(val paginationState: PaginationState) : BrandProfileSearchResultUiEvent()

    object HideFilterSheet : BrandProfileSearchResultUiEvent()

    data class ShowFilterSheet (val filterId: String) :
        BrandProfileSearchResultUiEvent()

    data class OnFilterChange(val filterItemList: MutableList<FilterItemInfo>) :
        BrandProfileSearchResultUiEvent()

    data class LoadFilterData(val filterItemList: MutableList<FilterItemInfo>) :
        BrandProfileSearchResultUiEvent()
}
