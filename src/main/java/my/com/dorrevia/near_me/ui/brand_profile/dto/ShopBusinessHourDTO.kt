/*
 * Serializable business-hour entry for one day whose nullable fields toShopBusinessHour turns into
 * the non-null ShopBusinessHour model, filling missing flags with false, a missing list with an
 * empty one, and converting each operating time through its own converter.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour

data class ShopBusinessHourDTO(
    val dayOfWeek:String? = null,
    val isOpenAllHoursFlag:Boolean? = null,
    val isCurrentDay:Boolean? = null,
    val isCloseAllHoursFlag:Boolean? = null,
    val operatingTimeList: List<ShopOperatingTimeDTO>? = null
):Serializable {

    fun toShopBusinessHour(): ShopBusinessHour {

        // A null day falls back to "1"; a non-numeric string makes toInt throw
        // NumberFormatException.
        val dayOfWeek = DayOfWeek.getTypeByInt((this.dayOfWeek?:"1").toInt())

        val isCurrentDay = this.isCurrentDay ?: false

        val shopOperatingTimeList = this.operatingTimeList?.map { it.toShopOperatingTime() } ?: emptyList()

        val isClose = this.isCloseAllHoursFlag ?: false

        val isOpenAllHours = this.isOpenAllHoursFlag ?: false

        return ShopBusinessHour(dayOfWeek, isCurrentDay, isClose, shopOperatingTimeList,isOpenAllHours)
    }
}
