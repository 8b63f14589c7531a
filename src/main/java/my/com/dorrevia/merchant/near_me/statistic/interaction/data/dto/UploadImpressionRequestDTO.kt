/*
 * Carries one user's id and the list of view records to upload together.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class UploadImpressionRequestDTO(
    val userId: String,
    val views: List<UploadViewRequestDTO>
) : NetworkRestRequest()
