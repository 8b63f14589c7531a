/*
 * Response wrapper whose result defaults to null, so callers must check it before converting.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class GetProfileStatisticsResponseDTO(
    val result: GetProfileStatisticsResultDTO? = null,
) : NetworkRestResponse()
