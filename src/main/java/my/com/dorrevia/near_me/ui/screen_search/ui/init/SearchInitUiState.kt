/*
 * Snapshot of the initial search screen: a loading flag plus recent, popular and voucher lists,
 * the same list types that the screen's events carry.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PopularSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchInfo

data class SearchInitUiState (
    val isLoading: Boolean,
    val recentSearchList: List<RecentSearchInfo>,
    val popularSearchList: List<PopularSearchInfo>,
    val voucherInfoList: List<VoucherInfo>,
):UiState
