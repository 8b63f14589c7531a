/*
 * Holds one nullable, serializable review record from the near-me trending feed and converts it
 * into a non-null ReviewItem. Missing strings become empty, missing numbers zero, missing lists
 * empty, and nested content and extend-info DTOs convert through their own mapping methods.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition

/**
 * Every property has a default, so a partially filled payload still constructs; reviewerId and
 * totalReviews are non-null, defaulting to an empty string and 0.
 */
data class NearMeDiscoverTrendingResponseDTO(
    val reviewId: String? = null,
    val merchantId: String? = null,
    val partnerMerchantId: String? = null,
    val outletId: String? = null,
    val partnerOutletId: String? = null,
    val merchantName: String? = null,
    val businessTags: List<String>? = null,
    val merchantAvgRating: Float? = null,
    val reviewRating: Float? = null,
    val reviewComment: String? = null,
    val contentThumbnail: String? = null,
    val userName: String? = null,
    val userPhoto: String? = null,
    val reviewContent: List<NearMeReviewContentResponseDTO>? = null,
    val likeCount: Long? = null,
    val shareCount: Long? = null,
    val likeStatus: Boolean? = null,
    val reviewDatetime: String? = null,
    val priceRange: String? = null,
    val reviewTag: String? = null,
    val status: String? = null,
    val reviewerName: String? = null,
    val reviewerId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val extendInfo: NearMeReviewExtendInfoResponseDTO? = null,
    val distance: String? = null,
    val totalReviews: Int = 0,
    val priceRangeMode: String? = null
) : Serializable {

    /**
     * Builds the domain item in one pass with no side effects; tpa and distance pass through as
     * nullable, unlike the other fields.
     */
    fun toReviewItem(): ReviewItem {
        // A null reviewTag falls back to MERCHANT; otherwise the type comes from
        // ReviewType.getTypeByString, and the elvis also catches a null result from it.
        val reviewType = reviewTag?.let { ReviewType.getTypeByString(it) } ?: ReviewType.MERCHANT
        // userName falls back to reviewerName, then to an empty string. The unnamed 0L and true
        // fill ReviewItem's parameters in the positions right after status, so reordering those
        // parameters would shift what they bind to.
        return ReviewItem(
            reviewId = reviewId.orEmpty(),
            merchantId = merchantId.orEmpty(),
            partnerMerchantId = partnerMerchantId.orEmpty(),
            outletId = outletId.orEmpty(),
            partnerOutletId = partnerOutletId.orEmpty(),
            merchantName = merchantName.orEmpty(),
            merchantBusinessTag = businessTags?.toList() ?: emptyList(),
            merchantAvgRating = merchantAvgRating ?: 0F,
            reviewRating = reviewRating ?: 0F,
            reviewComment = reviewComment.orEmpty(),
            contentThumbnail = contentThumbnail.orEmpty(),
            userName = userName ?: reviewerName.orEmpty(),
            userPhoto = userPhoto.orEmpty(),
            reviewContents = reviewContent?.map {
                // Each content DTO maps one-to-one, keeping list order; a null list becomes empty.
                it.toReviewContent()
            } ?: emptyList(),
            likeCount = likeCount ?: 0L,
            shareCount = shareCount ?: 0L,
            likeStatus = likeStatus ?: false,
            reviewDatetime = reviewDatetime.orEmpty(),
            priceRangeStr = priceRange.orEmpty(),
            status = status.orEmpty(),
            0L,
            true,
            reviewTag = reviewType,
            reviewerId = reviewerId,
            tpa = tpa,
            extendInfo = extendInfo?.toReviewExtendInfo(),
            distance = distance,
            totalReviews = totalReviews,
            priceRangeMode = priceRangeMode.orEmpty()
        )
    }
}
