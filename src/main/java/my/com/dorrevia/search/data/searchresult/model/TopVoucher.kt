/*
 * Holds the display, timing, cost and redemption fields of the voucher that a TopResult can carry.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

/**
 * The three time fields are Longs that default to 0, the costs are strings, and extendInfo holds
 * extra string pairs.
 */
@Keep
data class TopVoucher(
    val redeemFlag: Boolean? = false,
    val voucherDescription: String? = "",
    val voucherLogo: String? = "",
    val voucherType: String? = "",
    val activeTime: Long? = 0,
    val expireTime: Long? = 0,
    val currentTime: Long? = 0,
    val pointCost: String? = "",
    val originalCost: String? = "",
    val link: String? = null,
    val extendInfo: Map<String, String>? = null,
    val voucherId: String? = "",
)
