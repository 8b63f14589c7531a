/*
 * Holds a shop's address parts as Serializable strings, each defaulting to empty, and copies them
 * in the same order into ShopLocationDetails through toShopLocationDetails.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopLocationDetails

data class ShopLocationDetailsEntity(
    val address: String = "",
    val postcode: String = "",
    val locationCity: String = "",
    val locationState: String = "",
    val formattedAddress: String = ""
) : Serializable {
    fun toShopLocationDetails(): ShopLocationDetails {
        return ShopLocationDetails(address, postcode, locationCity, locationState, formattedAddress)
    }
}
