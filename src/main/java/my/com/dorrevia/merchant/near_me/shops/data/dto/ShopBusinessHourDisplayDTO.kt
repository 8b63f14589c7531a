/*
 * Holds a shop's nullable business-hour status summary and maps it to a
 * ShopBusinessHourStatusDisplay for presentation.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType

data class ShopBusinessHourDisplayDTO(
    val status: String? = null,
    val currentDay: Int? = null,
    val time: String? = null,
    val day: Int? = null
) : Serializable {
    fun toBusinessHourDisplay(): ShopBusinessHourStatusDisplay {
        // A null status is looked up as an empty string, and null days as 1. A present time is
        // converted from 24-hour to 12-hour text, while a null time becomes an empty string.
        return ShopBusinessHourStatusDisplay(ShopBusinessHourStatusType.getTypeByString(status ?:""),
        DayOfWeek.getTypeByInt(currentDay ?: 1),
        time?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: "",
        DayOfWeek.getTypeByInt(day ?: 1))
    }
}
