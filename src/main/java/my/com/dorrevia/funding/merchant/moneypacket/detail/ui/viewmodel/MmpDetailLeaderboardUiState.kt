/*
 * Holds mutable leaderboard screen flags: loading starts on, the others start off, and the
 * quantity text starts empty.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

data class MmpDetailLeaderboardUiState(var showLoading:Boolean = true,var enableLoadMore:Boolean = false,
                                       var showRecyclerEndIndicator:Boolean = false,var isReceiverListLoaded:Boolean = false,var leaderboardQuantity:String="")
