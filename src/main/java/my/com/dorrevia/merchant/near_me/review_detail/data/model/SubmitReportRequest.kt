/*
 * Report submission request in which each new instance gets a fresh random requestId unless one is
 * passed.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import java.util.UUID

data class SubmitReportRequest(
    val requestId: String = UUID.randomUUID().toString(),
    val reviewId: String = "",
    val reviewerId: String = "",
    val userId: String = "",
    val reasonId: String = "",
    val reasonDetails: String = ""
): NetworkRestRequest()
