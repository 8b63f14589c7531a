/*
 * Defines the Room table row for one review interaction and converts it to the domain
 * ReviewInteraction model. A unique index on reviewId allows at most one row per review, and the
 * conversion fills a default for the nullable share column.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.LikeShareActionType
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model.ReviewInteraction

private const val REVIEW_ID_COLUMN_NAME = "reviewId"

private const val REVIEW_INTERACTION_PRIMARY_KEY = "id"

const val REVIEW_INTERACTION_TABLE_NAME = "review_interaction"

/**
 * Inserting a second row with an existing reviewId violates the unique index, so the outcome
 * depends on the DAO's conflict strategy.
 */
@Entity(
    tableName = REVIEW_INTERACTION_TABLE_NAME,
    indices = [
        Index(value = [REVIEW_ID_COLUMN_NAME], unique = true)
    ]
)
/**
 * An id of 0 lets Room generate the key on insert, while isLike and share stay null until set.
 */
data class ReviewInteractionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = REVIEW_INTERACTION_PRIMARY_KEY)
    var id: Long = 0,
    @ColumnInfo(name = REVIEW_ID_COLUMN_NAME)
    val reviewId: String = "",
    val isLike: Boolean? = null,
    val share: Int? = null,
    val actionDate: String,
    val partnerMerchantId: String,
    val partnerOutletId: String,
    val reviewerId: String
) {
    /**
     * A null share becomes 0, and actionType is always LIKE; for example, a row with isLike null
     * and share 2 maps to share 2 and actionType LIKE.
     */
    fun toReviewInteraction(): ReviewInteraction {
        return ReviewInteraction(
            reviewId = reviewId,
            partnerMerchantId = partnerMerchantId,
            partnerOutletId = partnerOutletId,
            reviewerId = reviewerId,
            isLike = isLike,
            share = share ?: 0,
            actionDate = actionDate,
            actionType = LikeShareActionType.LIKE
        )
    }
}
