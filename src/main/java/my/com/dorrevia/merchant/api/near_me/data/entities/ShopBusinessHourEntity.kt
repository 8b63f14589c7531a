/*
 * Stores one weekday's opening flags for a shop as a row tied to a ShopDetailEntity through
 * shop_detail_id, with cascading delete and update. The operating time slots are not columns of
 * this table. The caller must load them separately and pass them in when converting to
 * ShopBusinessHour.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopOperatingTime

@Entity(
    tableName = "merchant_shop_business_hour", foreignKeys = [ForeignKey(
        entity = ShopDetailEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("shop_detail_id"),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
/**
 * The defaults make a no-argument row have dayOfWeek 1 and point at shop detail 1. Unlike the
 * other entities, id is a var.
 */
data class ShopBusinessHourEntity(

    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val dayOfWeek: Int = 1,
    val isCurrentDay: Boolean = false,
    val isCloseAllHoursFlag: Boolean = false,
    val isOpenAllHoursFlag: Boolean = false,
    @ColumnInfo(name = "shop_detail_id", index = true)
    val shopDetailIdForeignKey: Long = 1
) : Serializable {

    // The stored integer goes through DayOfWeek.getTypeByInt, and the given slot list is used as
    // is.
    fun toShopBusinessHour(operatingTime: List<ShopOperatingTime>): ShopBusinessHour {
        return ShopBusinessHour(
            dayOfWeek = DayOfWeek.getTypeByInt(dayOfWeek),
            isCurrentDay = isCurrentDay,
            isCloseAllHoursFlag = isCloseAllHoursFlag,
            operatingTime = operatingTime,
            isOpenAllHoursFlag = isOpenAllHoursFlag
        )
    }
}
