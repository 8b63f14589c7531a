/*
 * Lists the inputs the explore screen can receive as a sealed set; cases that carry data are data
 * classes, and cases without a payload are singleton objects.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_explore.domin.RefreshItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed class ExploreUiEvent : UiEvent {
    object OnAppResumed : ExploreUiEvent()
    object OnAppPaused : ExploreUiEvent()
    /**
     * Delivers a list of items together with its pagination state in a single event.
     */
    data class LoadRefreshData(
        val list: List<RefreshItem>,
        val paginationState: PaginationState
    ) : ExploreUiEvent()

    /**
     * locationInfo may be null, so handlers must cope with an absent location.
     */
    data class OnInit(val locationInfo: LocationInfo?, val hasPermission: Boolean) :
        ExploreUiEvent()

    data class OnVoucherCacheLoaded(val refreshItemList: List<RefreshItem>) : ExploreUiEvent()
    data class OnShakeBannerVisibleChange(val isVisible: Boolean) : ExploreUiEvent()
    data class OnPaginationStateChange(val paginationState: PaginationState) : ExploreUiEvent()

    object OnTabChanged : ExploreUiEvent()
    object OnLoadMore : ExploreUiEvent()
    object OnScrollUp : ExploreUiEvent()
    object OnScrollDown : ExploreUiEvent()
}
