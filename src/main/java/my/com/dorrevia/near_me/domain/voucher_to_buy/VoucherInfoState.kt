/*
 * Holds a voucher's display data with empty or zero defaults, deriving formatted prices and an
 * original-price visibility flag on each read.
 */
package my.com.dorrevia.near_me.domain.voucher_to_buy

import javax.annotation.concurrent.Immutable

@Immutable
data class VoucherInfoState(
    val voucherTitle: String = "",
    val voucherPrice: Double = 0.0,
    val voucherOriginalPrice: Double = 0.0,
    val currency: String = "",
    val voucherDiscount: String = "",
    val voucherTags: List<String> = listOf(),
    val voucherSold: String = "",
    val maxQuantity: Int = 0,
    val voucherImg: String = "",
    val voucherUserLimitDesc: String = "",
    val validTimeDisplay: String = "",
){
    /**
     * Both display prices call formatPrice with the shared currency, and nothing is cached.
     */
    val voucherOriginalPriceDisplay: String
        get() = formatPrice(voucherOriginalPrice, currency)

    val voucherPriceDisplay: String
        get() = formatPrice(voucherPrice, currency)

    /**
     * The default 0.0 or a negative value hides it, while 12.5 shows it.
     */
    val isShowOriginalPrice: Boolean
        get() = voucherOriginalPrice > 0.0
}
