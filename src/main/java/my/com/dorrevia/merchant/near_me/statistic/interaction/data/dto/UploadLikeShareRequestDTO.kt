/*
 * Bundles a user's id with the review like and share records to upload.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class UploadLikeShareRequestDTO(
    val userId: String,
    val reviews: List<UploadReviewInteractionRequestDTO>
) : NetworkRestRequest()
