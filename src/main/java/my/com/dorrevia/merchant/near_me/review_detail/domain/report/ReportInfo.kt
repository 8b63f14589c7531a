/*
 * Holds the review, reviewer, report type and feedback text for one report.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

data class ReportInfo(
    val reviewId: String,
    val reviewerId: String,
    val reportType: String,
    val feedback: String
)
