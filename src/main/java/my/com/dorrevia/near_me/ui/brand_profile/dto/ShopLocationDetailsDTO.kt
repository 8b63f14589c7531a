/*
 * Carries a shop's address parts as nullable strings and converts them into the domain location
 * model field by field.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import androidx.compose.runtime.internal.StabilityInferred

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopLocationDetails

@StabilityInferred(parameters = 1)
data class ShopLocationDetailsDTO(
    val address: String? = "",
    val postcode: String? = "",
    val city: String? = "",
    val state: String? = "",
    val formattedAddress: String? = ""
) : Serializable {

    /**
     * Each null part becomes an empty string, and formattedAddress is passed through as given
     * rather than built from the other parts.
     */
    fun toShopLocationDetails(): ShopLocationDetails {
        return ShopLocationDetails(
            address = address ?: "",
            postcode = postcode ?: "",
            city = city ?: "",
            state = state ?: "",
            formattedAddress = formattedAddress ?: ""
        )
    }
}
