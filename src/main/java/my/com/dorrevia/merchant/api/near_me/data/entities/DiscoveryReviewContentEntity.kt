/*
 * Stores one media item of a discovery review, its type and URL, as a row pointing back to the
 * parent review through discovery_id. Deleting the parent row or changing its id cascades to these
 * rows.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import my.com.dorrevia.merchant.api.near_me.data.Content

@Entity(
    tableName = MERCHANT_DISCOVERY_REVIEW_CONTENT_TABLE_NAME, foreignKeys = [ForeignKey(
        entity = DiscoveryReviewEntity::class,
        parentColumns = arrayOf(DISCOVERY_PRIMARY_KEY),
        childColumns = arrayOf(DISCOVERY_FOREIGN_KEY),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class DiscoveryReviewContentEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = DISCOVERY_BUSINESS_TAG_PRIMARY_KEY)
    val id: Long = 0,
    val contentType: String = "",
    val contentUrl: String = "",
    @ColumnInfo(name = DISCOVERY_FOREIGN_KEY, index = true)
    val discoveryId: Long = 0
) {

    // Maps contentUrl to url and contentType to type; id and discoveryId are not carried into
    // Content.
    fun toDiscoveryReviewContent(): Content {
        return Content(url = contentUrl, type = contentType)
    }
}
