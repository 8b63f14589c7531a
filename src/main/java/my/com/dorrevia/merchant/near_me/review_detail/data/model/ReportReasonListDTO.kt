/*
 * Wire form of one report reason, later mapped into ReportReason.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import java.io.Serializable

data class ReportReasonListDTO(
    val id: String = "",
    val title: String = "",
    val description: String = ""
) : Serializable
