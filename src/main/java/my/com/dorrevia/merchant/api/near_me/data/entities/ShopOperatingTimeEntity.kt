/*
 * Room entity for one open and close time pair, linked to a parent business-hour row whose updates
 * and deletes cascade to it; toShopOperatingTime drops the ids to give the domain value.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime
import java.io.Serializable

@Entity(
    tableName = "merchant_shop_operating_time",
    foreignKeys = [ForeignKey(
        entity = ShopBusinessHourEntity::class,
        parentColumns = ["id"],
        childColumns = ["shop_business_hour_id"],
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE,
    )],
)
data class ShopOperatingTimeEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val openTime: String = "",
    val closeTime: String = "",
    @ColumnInfo("shop_business_hour_id", index = true) val businessHourId: Long = 1L
): Serializable {
    fun toShopOperatingTime() = ShopOperatingTime(this.openTime, this.closeTime)
}
