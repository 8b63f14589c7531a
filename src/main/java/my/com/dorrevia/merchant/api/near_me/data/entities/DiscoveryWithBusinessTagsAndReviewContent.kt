/*
 * Room relation result that loads one discovery review row together with every tag row and content
 * row whose discovery_id equals that row's id. It then turns the bundle into a ReviewItem. Room
 * fills both lists with extra queries keyed on the parent id, so a review with no children gets
 * empty lists.
 */
package my.com.dorrevia.merchant.api.near_me.data.entities

import androidx.room.Embedded
import androidx.room.Relation
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewType

/**
 * Must be read inside a Room query that selects merchant_discovery rows so the embedded columns
 * map onto DiscoveryReviewEntity.
 */
data class DiscoveryWithBusinessTagsAndReviewContent(
    @Embedded val discoveryReviewEntity: DiscoveryReviewEntity,

    @Relation(
        parentColumn = DISCOVERY_PRIMARY_KEY,
        entityColumn = DISCOVERY_FOREIGN_KEY,
        entity = DiscoveryBusinessTagEntity::class
    )
    val businessTagEntities: List<DiscoveryBusinessTagEntity>,

    @Relation(
        parentColumn = DISCOVERY_PRIMARY_KEY,
        entityColumn = DISCOVERY_FOREIGN_KEY,
        entity = DiscoveryReviewContentEntity::class
    )
    val reviewContentEntities: List<DiscoveryReviewContentEntity>
) {
    /**
     * Copies fields across one by one, renaming priceRange to priceRangeStr and reviewStatus to
     * status. Tags become their plain names, content rows become Content objects, and reviewType
     * is resolved through ReviewType.getTypeByString. reviewerId, tpa, extendInfo, distance,
     * totalReviews and priceRangeMode are not passed to ReviewItem here.
     */
    fun toDiscoveryReview(): ReviewItem {
        return ReviewItem(
            reviewId = discoveryReviewEntity.reviewId,
            merchantId = discoveryReviewEntity.merchantId,
            partnerMerchantId = discoveryReviewEntity.partnerMerchantId,
            outletId = discoveryReviewEntity.outletId,
            partnerOutletId = discoveryReviewEntity.partnerOutletId,
            merchantName = discoveryReviewEntity.merchantName,
            merchantBusinessTag = businessTagEntities.map { it.toDiscoveryBusinessTag() },
            merchantAvgRating = discoveryReviewEntity.merchantAvgRating,
            reviewRating = discoveryReviewEntity.reviewRating,
            reviewComment = discoveryReviewEntity.reviewComment,
            contentThumbnail = discoveryReviewEntity.contentThumbnail,
            userName = discoveryReviewEntity.userName,
            userPhoto = discoveryReviewEntity.userPhoto,
            reviewContents = reviewContentEntities.map { it.toDiscoveryReviewContent() },
            likeCount = discoveryReviewEntity.likeCount,
            shareCount = discoveryReviewEntity.shareCount,
            likeStatus = discoveryReviewEntity.likeStatus,
            reviewDatetime = discoveryReviewEntity.reviewDatetime,
            priceRangeStr = discoveryReviewEntity.priceRange,
            status = discoveryReviewEntity.reviewStatus,
            lastPlayedPosition = discoveryReviewEntity.lastPlayedPosition,
            isShowReviewStatus = discoveryReviewEntity.isShowReviewStatus,
            isGoogleReview = discoveryReviewEntity.isGoogleReview,
            reviewTag = ReviewType.getTypeByString(discoveryReviewEntity.reviewType)
        )
    }
}
