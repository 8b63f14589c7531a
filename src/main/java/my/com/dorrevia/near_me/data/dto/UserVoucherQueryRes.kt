/*
 * Query result holding optional brand and voucher details and the redemption detail.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

@Keep
data class UserVoucherQueryRes(
    val brandInfo:BrandInfoRes?,
    val voucher: UserVoucherDetailRes?,
    val voucherRedeemDetail: VoucherRedeemDetail)
