/*
 * Maps a raw distance payload to the domain distance model and replaces null strings with empty
 * ones.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import androidx.compose.runtime.internal.StabilityInferred

import java.io.Serializable

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance

@StabilityInferred(parameters = 1)
data class ShopDistanceDTO(
    val value: String? = "",
    val unit: String? = "",
    val formattedValue: String? = ""
) : Serializable {

    /**
     * The third argument joins value and unit with no separator, so "1.2" and "km" give "1.2km".
     */
    fun toShopDistance(): ShopDistance {
        return ShopDistance(
            value = value ?: "",
            unit = unit ?: "",
            ((value ?: "") + (unit ?: "")),
            formattedValue = formattedValue ?: ""
        )
    }
}
