/*
 * Turns a flat record of business-hour status fields into the domain display object. It resolves
 * the status string and both day numbers through the enum lookups and copies the time text
 * unchanged; the defaults allow building it without arguments.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType

data class ShopBusinessHourStatusDisplayEntity(
    val status: String = "",
    val currentDay: Int = 1,
    val time: String = "",
    val day: Int = 1
) {
    fun toShopBusinessHourStatusDisplay(): ShopBusinessHourStatusDisplay {
        return ShopBusinessHourStatusDisplay(
            status = ShopBusinessHourStatusType.getTypeByString(this.status),
            currentDay = DayOfWeek.getTypeByInt(this.currentDay),
            time = this.time,
            day = DayOfWeek.getTypeByInt(this.day)
        )
    }
}
