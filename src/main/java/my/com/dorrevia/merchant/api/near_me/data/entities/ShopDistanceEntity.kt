/*
 * Holds a shop distance as four strings, each defaulting to empty, and copies them in the same
 * order into a ShopDistance through toShopDistance.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance

data class ShopDistanceEntity(
    val value: String = "",
    val unit: String = "",
    val distance: String = "",
    val formattedValue: String = ""
) {
    fun toShopDistance(): ShopDistance {
        return ShopDistance(value, unit, distance, formattedValue)
    }
}
