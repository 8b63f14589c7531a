/*
 * Holds one voucher's display values: text and formatted point costs as strings, reward costs as
 * doubles, plus image, redirect flag, link and prize id.
 */
package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.search.data.searchresult.model.SearchLink

data class VoucherItemData(
    val title: String,
    val subTitle: String,
    val description: String,
    val postCost: String,
    val originalPostCost: String,
    val rewardCost: Double,
    val rewardOriginalCost: Double,
    val rewardPointCost: String,
    val imageUrl: String = "",
    val isFullImg: Boolean,
    val isRedirect: Boolean,
    val link: SearchLink,
    val prizeId: String
)
