package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopLocationDetailsEntity

/**
 * Where a shop is; formattedAddress is the server's one-line form of the other parts.
 */
@Serializable
data class ShopLocationDetails(
    val address: String = "",
    val postcode: String = "",
    val city: String = "",
    val state: String = "",
    val formattedAddress: String = ""
) : java.io.Serializable {
    fun toShopLocationDetailsEntity(): ShopLocationDetailsEntity =
        ShopLocationDetailsEntity(address, postcode, city, state, formattedAddress)
}
