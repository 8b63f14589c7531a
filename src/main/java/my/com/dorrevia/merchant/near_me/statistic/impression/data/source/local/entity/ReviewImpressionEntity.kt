package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ImpressionMediaType
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView

private const val IMPRESSION_PRIMARY_KEY: String = "id"
const val REVIEW_IMPRESSION_TABLE_NAME: String = "review_impression"

@Entity(tableName = REVIEW_IMPRESSION_TABLE_NAME)
data class ReviewImpressionEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = IMPRESSION_PRIMARY_KEY)
    var id: Long = 0,
    val reviewId: String = "",
    val actionDate: String,
    val partnerMerchantId: String,
    val partnerOutletId: String,
    val reviewerId: String,
    val duration: Long,
    val mediaType: String
) {
    /**
     * Reverses ReviewImpressionView.toImpressionEntity: the date is parsed with the same pattern
     * used to format it, and a media type string with no matching enum value becomes NOT_VALID.
     */
    fun toImpressionView() = ReviewImpressionView(
        reviewId = reviewId,
        actionDate = TimeUtils.parseDateString(
            actionDate,
            true,
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        ),
        partnerMerchantId = partnerMerchantId,
        partnerOutletId = partnerOutletId,
        reviewerId = reviewerId,
        mediaType = ImpressionMediaType.getTypeByString(mediaType),
        duration = duration
    )
}
