/*
 * Stores one business tag name as a row in its own Room table, linked to its parent discovery
 * review row through discovery_id, so a review can carry any number of tags that are deleted or
 * re-keyed along with it.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = MERCHANT_DISCOVERY_BUSINESS_TAG_TABLE_NAME, foreignKeys = [ForeignKey(
        entity = DiscoveryReviewEntity::class,
        parentColumns = arrayOf(DISCOVERY_PRIMARY_KEY),
        childColumns = arrayOf(DISCOVERY_FOREIGN_KEY),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class DiscoveryBusinessTagEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = DISCOVERY_BUSINESS_TAG_PRIMARY_KEY)
    val id: Long = 0,
    val name: String = "",
    @ColumnInfo(name = DISCOVERY_FOREIGN_KEY, index = true)
    val discoveryId: Long = 0
) {
    // Only the name is returned; the row id and discoveryId are dropped.
    fun toDiscoveryBusinessTag(): String {
        return name
    }
}
