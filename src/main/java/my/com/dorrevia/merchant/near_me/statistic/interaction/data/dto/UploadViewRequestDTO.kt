/*
 * Records one view of a review's media; no field has a default, so all seven, including duration,
 * must be given.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto

import java.io.Serializable

data class UploadViewRequestDTO(
    val reviewId: String,
    val reviewerId: String,
    val partnerOutletId: String,
    val partnerMerchantId: String,
    val actionDate: String,
    val mediaType: String,
    val duration: Long,
) : Serializable
