/*
 * Holds a shop's business-hour status, current day, time text and day, defaulting to NONE and
 * empty, and flattens them into an entity.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourStatusDisplayEntity

@Serializable
data class ShopBusinessHourStatusDisplay(
    val status: ShopBusinessHourStatusType = ShopBusinessHourStatusType.NONE,
    val currentDay: DayOfWeek = DayOfWeek.NONE,
    val time: String = "",
    val day: DayOfWeek = DayOfWeek.NONE,
) : java.io.Serializable {
    /**
     * Status is stored by enum name, which equals its status string, so getTypeByString reads it
     * back.
     */
    fun toShopBusinessHourStatusDisplayEntity(): ShopBusinessHourStatusDisplayEntity = ShopBusinessHourStatusDisplayEntity(
        status = status.name,
        currentDay = currentDay.day,
        time = time,
        day = day.day
    )
}
