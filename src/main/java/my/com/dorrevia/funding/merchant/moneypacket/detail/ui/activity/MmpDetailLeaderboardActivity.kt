/*
 * Defines the leaderboard tag and its paging defaults.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity

internal const val MMP_DETAIL_LEADERBOARD = "MMP_DETAIL_LEADERBOARD"
/**
 * Pages count from 1, and each page holds 10 results.
 */
internal const val MMP_DETAIL_LEADERBOARD_INITIAL_PAGE = 1
internal const val MMP_DETAIL_LEADERBOARD_RESULT_PER_PAGE = 10
