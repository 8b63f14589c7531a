/*
 * Declares suspend operations for review likes and shares, each carrying review, partner merchant,
 * outlet and reviewer ids, plus upload and clean-up triggers.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression

interface IReviewInteraction {

    suspend fun triggerUpload()
    suspend fun cleanUp()

    suspend fun likeAction(
        reviewId: String,
        isLike: Boolean,
        partnerMerchantId: String,
        partnerOutletId: String,
        reviewerId: String,
    )

    suspend fun shareAction(
        reviewId: String,
        partnerMerchantId: String,
        partnerOutletId: String,
        reviewerId: String,
    )
}
