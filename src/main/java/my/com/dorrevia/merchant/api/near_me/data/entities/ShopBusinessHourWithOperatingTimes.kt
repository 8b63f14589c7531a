/*
 * Room loads a business-hour row together with every operating-time row whose
 * shop_business_hour_id equals that row's id. The result is then mapped into the domain
 * ShopBusinessHour.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.Embedded
import androidx.room.Relation

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour

data class ShopBusinessHourWithOperatingTimes(
    @Embedded
    val shopBusinessHour: ShopBusinessHourEntity,
    @Relation(
        entity = ShopOperatingTimeEntity::class,
        parentColumn = "id",
        entityColumn = "shop_business_hour_id"
    )
    val operatingTimes: List<ShopOperatingTimeEntity>
) {
    /**
     * Each operating-time entity is converted in list order, and the resulting list is handed to
     * the parent entity's own mapper.
     */
    fun toShopBusinessHour(): ShopBusinessHour {
        return shopBusinessHour.toShopBusinessHour(operatingTimes.map {
            it.toShopOperatingTime()
        })
    }
}
