/*
 * Holds a shop's distance as strings and derives display text from them, preferring the formatted
 * value and otherwise building one from the numeric value and unit; the raw fields can be copied
 * into a ShopDistanceEntity.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDistanceEntity

@Serializable
data class ShopDistance(

    // distance
    val value : String = "",
    val unit : String = "",
    val distance : String = "",

    // formattedValue
    val formattedValue : String = "",

    // the server's own formatted value, for the nearest-shop display
    val formattedValueNear : String = "",
) : java.io.Serializable {

    val distanceStr : String
        get() {
            // The value is parsed as a Double and truncated to a Long, so "2.7" with unit "km"
            // gives "2km"; an empty or non-numeric value gives "".
            val valueInt =  value.toDoubleOrNull()?.toLong()
            if (valueInt != null) {
                val distance = valueInt.toString() + unit
                if (distance != null) {
                    return distance
                } else {
                    return ""
                }

            } else {
                return ""
            }

        }

    // Falls back to the value and unit when no formatted value is given
    val formattedDistance : String
        get() {

            // Only an empty string falls back; a blank but non-empty value is returned as is.
            return  if (formattedValue.length == 0) distanceStr else formattedValue
        }

    fun toShopDistanceEntity() : ShopDistanceEntity {
        // formattedValueNear is not copied into the entity.
        return ShopDistanceEntity(
            value = value,
            unit = unit,
            distance = distance,
            formattedValue = formattedValue
        )
    }
}
