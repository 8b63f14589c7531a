/*
 * Holds the immutable snapshot of search results: a loading flag plus one value per result
 * section, each empty or null by default.
 */
package my.com.dorrevia.search.ui.result

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.search.ui.result.domain.MyRewardsResultData
import my.com.dorrevia.search.ui.result.domain.SuggestedResultData
import my.com.dorrevia.search.ui.result.domain.TopResultBean
import my.com.dorrevia.search.ui.result.domain.VouchersResultData

/**
 * As a data class, copy can replace single sections while the others keep their current values.
 */
data class ResultUiState(
    val isLoading: Boolean = false,
    val topResult: TopResultBean? = null,
    val suggestedResultData: SuggestedResultData = SuggestedResultData(emptyList(), 0L, false),
    val vouchersResultData: VouchersResultData = VouchersResultData(emptyList(), false),
    val myRewardsResultData: MyRewardsResultData = MyRewardsResultData(emptyList(), false),
) :
    UiState
