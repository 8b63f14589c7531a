/*
 * Room relation result pairing a shop row with the detail row whose shop_id equals the shop's id,
 * including nested tags and hours.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.Embedded
import androidx.room.Relation
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop

data class ShopWithShopDetail(
    @Embedded
    val shop: ShopEntity,

    @Relation(
        entity = ShopDetailEntity::class,
        parentColumn = "id",
        entityColumn = "shop_id"
    )
    val shopDetail: ShopDetailWithBusinessTagsAndBusinessHours
) {
    /**
     * Converts the detail first, then passes it to the shop's own mapper.
     */
    fun toShop() = this.shop.toShop(this.shopDetail.toShopDetail())
}
