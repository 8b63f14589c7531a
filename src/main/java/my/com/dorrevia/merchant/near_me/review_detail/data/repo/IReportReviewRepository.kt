/*
 * Wraps report-reason loading and report submission in CommonNetworkResultState; a successful
 * submission carries no payload, hence Nothing?.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.repo

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo

interface IReportReviewRepository {
    suspend fun getReportReasons(): CommonNetworkResultState<List<ReportReason>>
    suspend fun submitReport(reportInfo: ReportInfo): CommonNetworkResultState<Nothing?>
}
