/*
 * Holds one trending review as received, with every field either nullable or given a default, and
 * converts it into the domain ReviewItem. The conversion hands nested content and extend-info
 * objects to their own converters and resolves the tag string to a ReviewType. Every other missing
 * value is replaced with an empty or zero default.
 */
package my.com.dorrevia.near_me.ui.review.data.dto

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import java.io.Serializable

/**
 * reviewerId defaults to an empty string and totalReviews to 0 rather than null, so toReviewItem
 * passes them through without a fallback.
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
     * Nullable fields fall back to an empty string, 0f, 0L or false, and userName tries
     * reviewerName before an empty string. The positional 0L and isShowReviewStatus = true are
     * fixed values, and distance stays nullable.
     */
    fun toReviewItem(): ReviewItem {
        // A null content list becomes an empty list, and each entry is converted by its own
        // toReviewContent.
        val content = reviewContent?.map { it.toReviewContent() } ?: emptyList()
        // A missing tag defaults to MERCHANT, while a present tag is resolved entirely by
        // ReviewType.getTypeByString.
        val type = reviewTag?.let { ReviewType.getTypeByString(it) } ?: ReviewType.MERCHANT
        // extend stays null when extendInfo is null.
        val extend = extendInfo?.toReviewExtendInfo()
        // The positional arguments must keep ReviewItem's constructor order, and
        // businessTags?.toList() gives the item a new list instead of sharing the DTO's.
        return ReviewItem(
            reviewId ?: "",
            merchantId ?: "",
            partnerMerchantId ?: "",
            outletId ?: "",
            partnerOutletId ?: "",
            merchantName ?: "",
            businessTags?.toList() ?: emptyList(),
            merchantAvgRating ?: 0f,
            reviewRating ?: 0f,
            reviewComment ?: "",
            contentThumbnail ?: "",
            userName ?: reviewerName ?: "",
            userPhoto ?: "",
            content,
            likeCount ?: 0L,
            shareCount ?: 0L,
            likeStatus ?: false,
            reviewDatetime ?: "",
            priceRange ?:"",
            status ?: "",
            0L,
            isShowReviewStatus = true,
            reviewTag = type,
            reviewerId = this.reviewerId,
            tpa = tpa,
            extendInfo = extend,
            distance = distance,
            totalReviews = totalReviews,
            priceRangeMode = priceRangeMode ?: ""
        )
    }
}
