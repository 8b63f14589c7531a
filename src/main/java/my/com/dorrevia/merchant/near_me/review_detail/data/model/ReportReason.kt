/*
 * Domain report reason built from ReportReasonListDTO, with every field defaulting to an empty
 * string.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import java.io.Serializable

data class ReportReason(
    val reportId: String = "",
    val reportTitle: String = "",
    val reportSubtitle: String = ""
) : Serializable
