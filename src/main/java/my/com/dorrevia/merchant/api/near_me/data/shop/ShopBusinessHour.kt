/*
 * Describes a shop's opening state for one day, serializable through both kotlinx and Java, and
 * maps to an entity keyed to its parent shop detail.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourEntity

@Serializable
data class ShopBusinessHour(
    val dayOfWeek: DayOfWeek,
    /**
     *  is this 'current' day.
     */
    val isCurrentDay: Boolean,
    val isCloseAllHoursFlag: Boolean,
    val operatingTime: List<ShopOperatingTime>,
    val isOpenAllHoursFlag: Boolean
) : java.io.Serializable{
    /**
     * Stores the day as dayOfWeek.day; isCloseAllHoursFlag and operatingTime are not passed into
     * the entity.
     */
    fun toShopBusinessHourEntity(shopDetailId: Long): ShopBusinessHourEntity{
        return ShopBusinessHourEntity(
            dayOfWeek = dayOfWeek.day,
            isCurrentDay = isCurrentDay,
            isOpenAllHoursFlag = isOpenAllHoursFlag,
            shopDetailIdForeignKey = shopDetailId
        )
    }
}
