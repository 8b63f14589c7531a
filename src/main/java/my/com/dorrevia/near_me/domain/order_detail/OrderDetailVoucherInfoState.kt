package my.com.dorrevia.near_me.domain.order_detail

import javax.annotation.concurrent.Immutable

import my.com.dorrevia.near_me.domain.voucher_to_buy.formatPrice

/**
 * One voucher row of an order, priced in its own currency. Every field has a default; an unset
 * voucherStatus stays NONE.
 */
@Immutable
data class OrderDetailVoucherInfoState(
    val voucherTitle: String = "",
    val voucherPrice: Double = 0.0,
    val voucherOriginalPrice: Double = 0.0,
    val currency: String = "",
    val voucherDiscount: String = "",
    val voucherImg: String = "",
    val validTime: String = "",
    val voucherCodeId: String = "",
    val voucherStatus: VoucherStatus = VoucherStatus.NONE,
    val voucherId: String = "",
) {
    /** Formatted original price (before discount). */
    val voucherOriginalPriceDisplay: String get() = formatPrice(voucherOriginalPrice, currency)

    /**
     * Formatted voucher price.
     * Note: this is item-level price only — use OrderDetailState.totalPaymentDisplay for order total.
     */
    val voucherPriceDisplay: String get() = formatPrice(voucherPrice, currency)

    /**
     * Zero or negative original price means none was given, so the struck-through price is hidden;
     * a 0.0 default never shows.
     */
    val isShowOriginalPrice: Boolean get() = voucherOriginalPrice > 0.0
}
