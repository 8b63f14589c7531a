/*
 * Holds one voucher as received, with every field nullable, and turns it into a VoucherItem with
 * defaults: empty strings, zero quantities and default VoucherItemPrice objects. The parent
 * response calls the four validity checks to filter out incomplete entries before it calls
 * toVoucherItem. Items that reach the domain through that path therefore have a non-empty name,
 * code and image URL.
 */
package my.com.dorrevia.merchant.near_me.main.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItemPrice

data class NearMeVoucherProductResponseDTO(
    val bizCategory: String? = null,
    val subCategory: String? = null,
    val nettPrice: VoucherItemPrice? = null,
    val oriPrice: VoucherItemPrice? = null,
    val extendInfo: String? = null,
    val minQuantity: Int? = null,
    val maxQuantity: Int? = null,
    val productCode: String? = null,
    val productDescription: String? = null,
    val productName: String? = null,
    val productImageUrl: String? = null,
    val redirectUrl: String? = null,
    val howToUse: String? = null,
    val whereToUse: String? = null,
) : Serializable {

    fun toVoucherItem(): VoucherItem {
        return VoucherItem(
            bizCategory = bizCategory.orEmpty(),
            subCategory = subCategory.orEmpty(),
            nettPrice = nettPrice ?: VoucherItemPrice(),
            oriPrice = oriPrice ?: VoucherItemPrice(),
            extendInfo = extendInfo.orEmpty(),
            minQuantity = minQuantity ?: 0,
            maxQuantity = maxQuantity ?: 0,
            productCode = productCode.orEmpty(),
            productDescription = productDescription.orEmpty(),
            productName = productName.orEmpty(),
            productImageUrl = productImageUrl.orEmpty(),
            redirectUrl = redirectUrl.orEmpty(),
            howToUse = howToUse.orEmpty(),
            whereToUse = whereToUse.orEmpty()
        )
    }

    fun isNettPriceValid(): Boolean {
        // A null price counts as invalid, because comparing with true turns the nullable result
        // into false.
        return nettPrice?.isPriceValid() == true
    }

    fun isProductCodeValid(): Boolean {
        return !(productCode.isNullOrEmpty())
    }

    fun isProductImageUrlValid(): Boolean {
        return !(productImageUrl.isNullOrEmpty())
    }

    fun isProductNameValid(): Boolean {
        return !(productName.isNullOrEmpty())
    }
}
