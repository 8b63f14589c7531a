/*
 * Holds one search result: top and related results, voucher and reward lists with view-all flags,
 * and cursor and final-page maps.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

/**
 * The cursor map has the same type as the cursor in SearchResultRequest.
 */
@Keep
data class SearchResultData(
    val topResult: TopResult? = null,
    val relatedResultsCount: Long? = 0,
    val relatedResults: List<RelatedResults>? = null,
    val showVouchersViewAll: Boolean? = false,
    val vouchers: List<Vouchers>? = null,
    val showMyRewardViewAll: Boolean? = false,
    val myRewardsVouchers: List<MyRewardsVoucher>? = null,
    val cursor: Map<String, String>? = null,
    val finalPage: Map<String, Boolean>? = null
)
