@file:JvmName("VoucherInfoStateKt")

package my.com.dorrevia.near_me.domain

import my.com.dorrevia.near_me.data.dto.VoucherInfo

/**
 * 转voucher
 * Transfer VoucherInfo to VoucherShowState
 * 1.further manipulate the price string
 */
fun VoucherInfo.toVoucherShowState(): VoucherShowState {
    // An empty or null price stays empty instead of showing the currency alone; otherwise currency
    // "RM" and "10" give "RM10".
    var promoSalePrice = if (this.promoSalePrice.isNullOrEmpty()) {
        ""
    } else {
        "${currency}${this.promoSalePrice}"
    }
    var standardSalePrice = if (this.standardSalePrice.isNullOrEmpty()) {
        ""
    } else {
        "${currency}${this.standardSalePrice}"
    }
    var discount = this.discount
    // Without a promo price the standard price is shown alone and no discount applies
    if (promoSalePrice.isEmpty()) {
        // The standard price moves into the promo slot, so price is empty only when both prices
        // are missing.
        promoSalePrice = standardSalePrice
        standardSalePrice = ""
        discount = ""
    }
    // A discount that is not a whole number, or is zero or negative, is cleared, so "0" or "abc"
    // shows no discount badge.
    if (!discount.isNullOrEmpty() && (discount.toIntOrNull() ?: 0) <= 0) {
        discount = ""
    }
    return VoucherShowState(
        id = this.id,
        brandId = this.brandProfileId,
        imageUrl = this.images?.firstOrNull() ?: "",
        description = this.displayName ?: "",
        price = promoSalePrice,
        originalPrice = standardSalePrice,
        discount = discount
    )
}
