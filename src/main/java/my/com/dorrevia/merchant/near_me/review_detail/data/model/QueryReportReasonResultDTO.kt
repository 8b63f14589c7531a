/*
 * Response wrapper whose result defaults to null, so callers must null-check it before converting.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class QueryReportReasonResultDTO(
    val result: QueryReportReasonResponseDTO? = null
) : NetworkRestResponse()
