/*
 * Holds a shop's business-hour status as raw strings and converts it into the display model,
 * turning day numbers into DayOfWeek values and the 24-hour time into 12-hour form.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import java.io.Serializable

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType

@Keep
@StabilityInferred(parameters = 1)
data class ShopBusinessHourDisplayDTO(
    val status: String? = null,
    val currentDay: String? = null,

    val time: String? = null,
    val day: String? = null
) : Serializable {

    /**
     * A null status falls back to "NONE" and a null day to 0, while a day string that is present
     * must parse as an integer, because toInt throws otherwise. A null time becomes an empty
     * string.
     */
    fun toBusinessHourDisplay(): ShopBusinessHourStatusDisplay {
        return ShopBusinessHourStatusDisplay(
            ShopBusinessHourStatusType.getTypeByString(status ?: "NONE"),
            DayOfWeek.getTypeByInt(currentDay?.toInt() ?: 0),
            time?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: "",
            DayOfWeek.getTypeByInt(day?.toInt() ?: 0)
        )
    }
}
