/*
 * Records one like or share on a review; share defaults to 0, and like may be null but must still
 * be passed.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto

import java.io.Serializable

data class UploadReviewInteractionRequestDTO(
    val reviewId: String,
    val reviewerId: String,
    val partnerOutletId: String,
    val partnerMerchantId: String,
    val actionDate: String,
    val share: Int = 0,
    val like: String?
) : Serializable
