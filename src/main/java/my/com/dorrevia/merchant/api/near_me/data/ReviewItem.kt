/*
 * Holds one review together with its merchant and outlet details, reviewer info, media list, like
 * and share counters, playback position and optional extras, with an empty default for each field.
 * It is Parcelable through the Parcelize plugin and also Serializable, so it can be passed through
 * Android bundles or serialized streams. Helper checks classify the media by each content item's
 * type string and read the approval state from the status text. The conversion method copies the
 * fields into a DiscoveryReviewEntity.
 */
package my.com.dorrevia.merchant.api.near_me.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.merchant.api.near_me.data.entities.DiscoveryReviewEntity

/**
 * Review detail data
 */
@Parcelize
data class ReviewItem(val reviewId: String = "",
                        val merchantId: String = "",
                        val partnerMerchantId: String = "",
                        val outletId: String = "",
                        val partnerOutletId : String = "",
                        val merchantName: String = "",
                        val merchantBusinessTag: List<String> = listOf(),
                        val merchantAvgRating: Float = 0.0f,
                        val reviewRating: Float = 0.0f,
                        val reviewComment: String = "",
                        val contentThumbnail: String = "",
                        val userName: String = "",
                        val userPhoto: String = "",
                        val reviewContents:List<Content> = listOf(),
                        val likeCount: Long = 0,
                        val shareCount: Long = 0,
                        val likeStatus: Boolean = false,
                        val reviewDatetime: String = "",
                        val priceRangeStr: String = "",
                        val status: String = "",
                        val lastPlayedPosition: Long = 0,
                        val isShowReviewStatus:Boolean = true,
                        val isGoogleReview:Boolean = false,
                        val reviewTag : ReviewType? = null,
                        val reviewerId: String = "",
                        val tpa: ThirdPartyAcquisition? = null,
                        val extendInfo: ReviewExtendInfo? = null,
                        val distance:String? =null,
                        val totalReviews:Int = 0,
                        val priceRangeMode: String = "") : Parcelable, Serializable {
    // Status texts a review can carry; the approval check below matches against the approved one.
    companion object {
        const val REVIEW_STATUS_PROCESSING = "Processing"
        const val REVIEW_STATUS_APPROVED = "Approved"
    }

    /**
     * Check if review has video
     */
    fun hasVideoContent(): Boolean {
        // Matches the type exactly and with case kept, so "Video" would not count; an empty
        // content list gives false.
        return reviewContents.any { it.type == "video" }
    }

    /**
     * Check if review has image
     */
    fun hasImageContent(): Boolean {
        // Same exact, case-sensitive match as the video check, but for the "image" type.
        return reviewContents.any { it.type == "image" }
    }

    /**
     * Check if review has media
     */
    fun hasMediaContent(): Boolean {
        // True only when at least one content item is typed "image" or "video"; a list holding
        // only other types, or an empty list, gives false.
        return reviewContents.isNotEmpty() && (hasImageContent() || hasVideoContent())
    }

    /**
     * Check if review status is approved
     */
    fun isApprovedReview(): Boolean {
        // Substring match that ignores case, so a status of "APPROVED" or "approved" counts, while
        // "Processing" or an empty status does not.
        return this.status.contains(REVIEW_STATUS_APPROVED, true)
    }

    /**
     * Convert to DiscoveryReviewEntity
     */
    fun toDiscoveryReviewEntity(): DiscoveryReviewEntity {
        // Field names change in a few places: priceRangeStr goes to priceRange, status to
        // reviewStatus, and a null reviewTag falls back to the MERCHANT type value.
        // merchantBusinessTag and reviewContents are not passed to the entity.
        return DiscoveryReviewEntity(
            reviewId = this.reviewId,
            partnerMerchantId = this.partnerMerchantId,
            partnerOutletId = this.partnerOutletId,
            outletId = this.outletId,
            merchantId = this.merchantId,
            merchantName = this.merchantName,
            merchantAvgRating = this.merchantAvgRating,
            reviewRating = this.reviewRating,
            reviewComment = this.reviewComment,
            contentThumbnail = this.contentThumbnail,
            userName = this.userName,
            userPhoto = this.userPhoto,
            likeCount = this.likeCount,
            shareCount = this.shareCount,
            likeStatus = this.likeStatus,
            reviewDatetime = this.reviewDatetime,
            priceRange = this.priceRangeStr,
            reviewStatus = this.status,
            lastPlayedPosition = this.lastPlayedPosition,
            isShowReviewStatus = this.isShowReviewStatus,
            isGoogleReview = this.isGoogleReview,
            reviewType = this.reviewTag?.value ?: ReviewType.MERCHANT.value,
            reviewerId = this.reviewerId,
            tpa = this.tpa,
            extendInfo = this.extendInfo,
            distance = this.distance,
            totalReviews = this.totalReviews,
            priceRangeMode = this.priceRangeMode
        )
    }
}
