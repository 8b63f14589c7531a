/*
 * Holds one voucher product's catalogue data, including nettPrice and oriPrice, and is
 * Serializable for Java serialization.
 */
package my.com.dorrevia.merchant.near_me.main.domain

import java.io.Serializable

data class VoucherItem(
    val bizCategory: String = "",
    val subCategory: String = "",
    val nettPrice: VoucherItemPrice = VoucherItemPrice(),
    val oriPrice: VoucherItemPrice = VoucherItemPrice(),
    val extendInfo: String = "",
    val minQuantity: Int = 0,
    val maxQuantity: Int = 0,
    val productCode: String = "",
    val productDescription: String = "",
    val productName: String = "",
    val productImageUrl: String = "",
    val redirectUrl: String = "",
    val howToUse: String = "",
    val whereToUse: String = ""
) : Serializable
