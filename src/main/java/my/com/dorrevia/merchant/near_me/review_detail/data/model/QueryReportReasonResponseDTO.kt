/*
 * Raw report-reason payload with a cache time, which can be converted into the ReportReasonListing
 * model.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

import java.io.Serializable

data class QueryReportReasonResponseDTO(
    val cachedTime: String = "",
    val reportReasonList: List<ReportReasonListDTO> = listOf()
) : Serializable {
    fun toReportReasonListing() : ReportReasonListing {
        return ReportReasonListing().apply {
            this.cachedTime = this@QueryReportReasonResponseDTO.cachedTime
            // Maps id, title and description in that order to reportId, reportTitle and
            // reportSubtitle, keeping list order.
            this.reportReasonList = this@QueryReportReasonResponseDTO.reportReasonList.map { dto ->
                ReportReason(dto.id, dto.title, dto.description)
            }
        }
    }
}
