/*
 * Room table of named business tags, each tied to one shop detail row through shop_detail_id.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Cascade rules mean deleting a shop detail also deletes its tags, and changing its id rewrites
 * their shop_detail_id.
 */
@Entity(
    tableName = "merchant_shop_business_tag",
    foreignKeys = [
        ForeignKey(
            entity = ShopDetailEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("shop_detail_id"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ShopBusinessTagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String = "",
    @ColumnInfo(name = "shop_detail_id", index = true)
    val shopDetailIdForeignKey: Long = 0
)
