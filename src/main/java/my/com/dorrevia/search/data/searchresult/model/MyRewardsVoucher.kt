/*
 * Holds one voucher's texts, logo, type, three Long times, a group count, optional string extras,
 * a link and a certificate id.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Defaults apply only to omitted arguments, so an explicit null still stays null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class MyRewardsVoucher(
    val voucherDescription: String? = "",
    val highlightVoucherDescription: String? = "",
    val voucherLogo: String? = "",
    val voucherType: String? = "",
    val activeTime: Long? = 0,
    val expireTime: Long? = 0,
    val currentTime: Long? = 0,
    val groupCount: Long? = 0,
    val extendInfo: Map<String, String>? = null,
    val link: String? = null,
    val certificateId: String? = ""
)
