/*
 * Converts one UserVoucherDetailList into an OrderDetailVoucherInfoState, turning each null text
 * field into an empty string; the JvmName pins the Java facade class name.
 */
@file:JvmName("MyVoucherResponseDTOKt")

package my.com.dorrevia.near_me.data.dto

import my.com.dorrevia.common.utils.formatTimestamp
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.near_me.domain.order_detail.VoucherStatus

fun UserVoucherDetailList.toOrderDetailVoucherInfoState(): OrderDetailVoucherInfoState {
    val voucherName = this.voucherName ?: ""
    // Prefers the promo price, then the standard price, then 0.0: promo "12.5" with standard "20"
    // gives 12.5, and promo "abc" falls back to 20.
    val spendingAmount = (promoSalePrice?.toDoubleOrNull() ?: standSalePrice?.toDoubleOrNull()) ?: 0.0
    // Is the standard price only when a non-blank promo price exists, so blank promo with standard
    // "20" gives 0.0.
    val savings = if (promoSalePrice.isNullOrBlank()) 0.0
    else standSalePrice?.toDoubleOrNull() ?: 0.0
    val currency = this.currency ?: ""
    val discount = this.discount ?: ""
    val imageUrl = this.imageUrl ?: ""
    // Both timestamps are parsed as longs, formatted as d MMM yyyy and joined by a dash.
    val duration = "${formatTimestamp(this.redemptionStartTime?.toLongOrNull(), "d MMM yyyy")} - ${
        formatTimestamp(
            this.redemptionEndTime?.toLongOrNull(),
            "d MMM yyyy"
        )
    }"
    val voucherCodeId = this.voucherCodeId ?: ""
    // REDEEMED becomes USED; null or unknown statuses fall back to ACTIVE.
    val status = when (this.status) {
        "EXPIRING" -> VoucherStatus.EXPIRING
        "EXPIRED" -> VoucherStatus.EXPIRED
        "REDEEMED" -> VoucherStatus.USED
        "ACTIVE" -> VoucherStatus.ACTIVE
        else -> VoucherStatus.ACTIVE
    }
    val voucherId = this.voucherId ?: ""
    return OrderDetailVoucherInfoState(
        voucherTitle = voucherName,
        voucherPrice = spendingAmount,
        voucherOriginalPrice = savings,
        currency = currency,
        voucherDiscount = discount,
        voucherImg = imageUrl,
        validTime = duration,
        voucherCodeId = voucherCodeId,
        voucherStatus = status,
        voucherId  = voucherId
    )
}
