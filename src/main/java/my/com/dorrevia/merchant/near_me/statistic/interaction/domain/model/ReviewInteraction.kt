/*
 * Holds one like or share action on a review and converts it into two forms: the local entity and
 * the upload request DTO. Neither conversion carries actionType over.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model

import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadReviewInteractionRequestDTO
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.LikeShareActionType

data class ReviewInteraction(
    val reviewId: String,
    val partnerMerchantId: String,
    val partnerOutletId: String,
    val reviewerId: String,
    val isLike: Boolean? = null,
    val share: Int = 0,
    val actionDate: String,
    val actionType: LikeShareActionType
) {

    fun toInteractionEntity() = ReviewInteractionEntity(
        reviewId = reviewId,
        partnerMerchantId = partnerMerchantId,
        partnerOutletId = partnerOutletId,
        reviewerId = reviewerId,
        isLike = isLike,
        share = share,
        actionDate = actionDate
    )

    fun toInteractionReviewRequestDTO() = UploadReviewInteractionRequestDTO(
        reviewId = reviewId,
        reviewerId = reviewerId,
        partnerOutletId = partnerOutletId,
        partnerMerchantId = partnerMerchantId,
        actionDate = actionDate,
        share = share,
        like = isLike.toString()
    )
}
