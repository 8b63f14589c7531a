/*
 * Holds one day's nullable shop business-hour fields and converts them to a ShopBusinessHour,
 * filling defaults for anything missing.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour

data class ShopBusinessHourDTO(
    val dayOfWeek: Int? = null,
    val isOpenAllHoursFlag:Boolean? = null,
    val isCurrentDay: Boolean? = null,
    val isCloseAllHoursFlag: Boolean? = null,
    val operatingTimeList: List<ShopOperatingTimeDTO>? = null
) : Serializable {
    fun toShopBusinessHour(): ShopBusinessHour {
        // A null day falls back to 1 and null flags to false. Each operating time is converted
        // through its own DTO. The open-all-hours flag is passed last, unlike its place among this
        // class's fields.
        return ShopBusinessHour(DayOfWeek.getTypeByInt(dayOfWeek ?: 1),
            isCurrentDay ?: false,
            isCloseAllHoursFlag ?: false,
        operatingTimeList?.map { it.toShopOperatingTime() } ?: listOf(),
            isOpenAllHoursFlag ?: false
        )
    }
}
