/*
 * Carries a raw business-hour status and turns it into a ShopBusinessHourStatusDisplay. Status and
 * day numbers are looked up as typed values, and the time is converted to 12-hour form.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType

@Keep
data class BusinessHourStatusDisplay(
    @SerializedName("currentDay")
    val currentDay: Int? = 1,
    @SerializedName("day")
    val day: Int? = 1,
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("time")
    val time: String? = ""
) : Serializable {

    fun toBusinessHourDisplay(): ShopBusinessHourStatusDisplay {
        // A null status is looked up as "".
        val statusType = ShopBusinessHourStatusType.getTypeByString(status ?: "")
        // A null day number becomes 1, the same as the constructor default.
        val currentDay = DayOfWeek.getTypeByInt(currentDay ?: 1)
        // A null time stays "" and skips TimeUtils.
        val time = time?.let { TimeUtils.convertTimeFrom24HourTo12Hour(it) } ?: ""
        val day = DayOfWeek.getTypeByInt(day ?: 1)

        // The arguments are positional, and both days share one type, so swapping currentDay and
        // day would still compile.
        val businessHourDisplay = ShopBusinessHourStatusDisplay(
            statusType,
            currentDay,
            time,
            day
        )
        return businessHourDisplay
    }
}
