/*
 * Holds one voucher entry of search-result data as an immutable value; every field is nullable and
 * defaults to an empty string, except extendInfo and link, which default to null.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

@Keep
data class Vouchers(
    val voucherDescription: String?="",
    val highlightVoucherDescription: String?="",
    val imageType: String?="",
    val voucherLogo: String?="",
    val title: String?="",
    val subTitle: String?="",
    val voucherType: String?="",
    val pointCost: String?="",
    val originalCost: String?="",
    val rewardRedemptionCost: String?="",
    val rewardOriginalCost: String?="",
    val rewardPointCost: String?="",
    val ctaRedirectionUrl: String?="",
    val ctaRedirectionType: String?="",
    val extendInfo: Map<String, String>?=null,
    val link: String?=null,
    val prizeId: String?="",
)
