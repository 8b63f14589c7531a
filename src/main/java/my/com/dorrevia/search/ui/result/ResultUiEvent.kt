/*
 * Declares the closed set of events for the search-result MVI flow: starting a keyword search,
 * refreshing one search type, and delivering loaded section data.
 */
package my.com.dorrevia.search.ui.result

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.ui.result.domain.MyRewardsResultData
import my.com.dorrevia.search.ui.result.domain.SuggestedResultData
import my.com.dorrevia.search.ui.result.domain.TopResultBean
import my.com.dorrevia.search.ui.result.domain.VouchersResultData

sealed class ResultUiEvent : UiEvent {
    /**
     * Carries the keyword and search type with a timestamp supplied by the sender.
     */
    data class OnInit(
        val keyword: String,
        val searchType: SearchType,
        val timestamp: Long
    ) : ResultUiEvent()

    data class RefreshData(val searchType: SearchType) : ResultUiEvent()

    /**
     * The defaults match ResultUiState, so any section left out here holds the same empty value
     * the state starts with.
     */
    data class LoadResultData(
        val topResult: TopResultBean? = null,
        val suggestedResultData: SuggestedResultData = SuggestedResultData(emptyList(), 0L, false),
        val vouchersResultData: VouchersResultData = VouchersResultData(emptyList(), false),
        val myRewardsResultData: MyRewardsResultData = MyRewardsResultData(emptyList(), false)
    ) : ResultUiEvent()
}
