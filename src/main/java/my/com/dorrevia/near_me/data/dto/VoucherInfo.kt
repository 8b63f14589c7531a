package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

/**
 * A voucher as the search and explore lists show it; prices are text without the currency.
 */
@Keep
data class VoucherInfo(
    val id: String = "",
    val displayName: String? = "",
    val images: List<String>? = emptyList(),
    val tags: List<String>? = emptyList(),
    val description: String? = "",
    val currency: String? = "",
    val standardSalePrice: String? = "",
    val promoSalePrice: String? = "",
    val status: String? = "",
    val discount: String? = "",
    val quantitySold: String? = "",
    val brandProfileId: String? = "",
    val brandProfileName: String? = "",
)
