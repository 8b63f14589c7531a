/*
 * Converts a nullable distance payload into a ShopDistance, replacing nulls with empty strings.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance

data class ShopDistanceDTO(
    val value: String? = "",
    val unit: String? = "",
    val formattedValue: String? = ""
) : Serializable {

    /**
     * Value "1.2" and unit "km" give "1.2km"; the DTO's own formattedValue feeds
     * formattedValueNear.
     */
    fun toShopDistance() = ShopDistance(
        value = value ?: "",
        unit = unit ?: "",
        formattedValue = (value ?: "") + (unit ?: ""),
        formattedValueNear = formattedValue ?: ""
    )
}
