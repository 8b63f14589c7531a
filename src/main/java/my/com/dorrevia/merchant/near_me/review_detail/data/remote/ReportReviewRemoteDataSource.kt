/*
 * Turns report-reason queries and report submissions into calls on a proxied network task. Reasons
 * are fetched with an empty request and mapped from the response result. Submissions combine the
 * caller's ReportInfo with the logged-in account id.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.remote

import javax.inject.Inject

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.merchant.near_me.review_detail.data.ReportReviewTask
import my.com.dorrevia.merchant.near_me.review_detail.data.model.QueryReportReasonRequest
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReasonListing
import my.com.dorrevia.merchant.near_me.review_detail.data.model.SubmitReportRequest
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo

class ReportReviewRemoteDataSource @Inject constructor() : IReportReviewRemoteDataSource {

    /**
     * Created once per instance by NetworkTaskProxy from the ReportReviewTask interface; both
     * methods call through it.
     */
    private val task: ReportReviewTask = NetworkTaskProxy.create(ReportReviewTask::class.java)

    override suspend fun getReportReasons(): ReportReasonListing? {
        val request = QueryReportReasonRequest()
        // A missing result yields null, which the repository turns into a failure.
        return task.getReportReasonList(request).result?.toReportReasonListing()
    }

    override suspend fun submitReport(reportInfo: ReportInfo) {
        // The user id is read from login storage at submit time rather than taken from ReportInfo.
        // reportType is sent as reasonId and feedback as reasonDetails.
        val accountId = provider(ILoginStorage::class.java).getAccountId()
        task.submitReport(
            SubmitReportRequest(
                reviewId = reportInfo.reviewId,
                reviewerId = reportInfo.reviewerId,
                userId = accountId,
                reasonId = reportInfo.reportType,
                reasonDetails = reportInfo.feedback
            )
        )
    }
}
