/*
 * Converts a nullable address payload into a ShopLocationDetails, copying each field across and
 * replacing nulls with empty strings.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopLocationDetails

data class ShopLocationDetailsDTO(
    val address: String? = "",
    val postcode: String? = "",
    val city: String? = "",
    val state: String? = "",
    val formattedAddress: String? = ""
) : Serializable {

    /**
     * formattedAddress is copied as given, not assembled from the other fields.
     */
    fun toShopLocationDetails() = ShopLocationDetails(
        address = address ?: "",
        postcode = postcode ?: "",
        city = city ?: "",
        state = state ?: "",
        formattedAddress = formattedAddress ?: ""
    )
}
