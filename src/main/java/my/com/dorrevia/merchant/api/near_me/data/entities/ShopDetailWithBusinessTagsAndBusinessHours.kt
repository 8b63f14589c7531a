/*
 * Lets Room load a detail row together with the tag and hour rows whose shop_detail_id equals its
 * id, then flattens all of them into one ShopDetail.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.Embedded
import androidx.room.Relation

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail

data class ShopDetailWithBusinessTagsAndBusinessHours(
    @Embedded val shopDetail: ShopDetailEntity,
    @Relation(
        entity = ShopBusinessTagEntity::class,
        parentColumn = "id",
        entityColumn = "shop_detail_id"
    )
    val shopBusinessTagEntities: List<ShopBusinessTagEntity>,
    @Relation(
        entity = ShopBusinessHourEntity::class,
        parentColumn = "id",
        entityColumn = "shop_detail_id"
    )
    val shopBusinessHours: List<ShopBusinessHourWithOperatingTimes>,
) {
    /**
     * Tags are cut down to their names only. A detail with no related rows yields empty lists.
     */
    fun toShopDetail(): ShopDetail {
        return shopDetail.toShopDetail(
            businessTags = shopBusinessTagEntities.map { it.name },
            businessHours = shopBusinessHours.map { it.toShopBusinessHour() }
        )
    }
}
