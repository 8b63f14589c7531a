/*
 * The closed set of events for the initial search screen: one starts it with a search type and an
 * optional location, and the others carry lists for it to show.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PopularSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchInfo

sealed class SearchInitUiEvent: UiEvent {

    /**
     * locationInfo is nullable, so the screen can be started with no location at all.
     */
    data class OnInit(val searchType: SearchType, val locationInfo: LocationInfo?):SearchInitUiEvent()
    data class LoadVoucherList(val voucherInfoList: List<VoucherInfo>):SearchInitUiEvent()
    data class LoadMetaData(val recentSearchList: List<RecentSearchInfo>,
                            val popularSearchList: List<PopularSearchInfo>):SearchInitUiEvent()

    /**
     * Carries only the recent list, so popular searches do not change with this event.
     */
    data class OnRecentSearchListChanged(val recentSearchList: List<RecentSearchInfo>):SearchInitUiEvent()


}
