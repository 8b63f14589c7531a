/*
 * Implements the remote data source without any network access, for builds that need fixed data.
 * Every reasons request returns a freshly built listing of five reasons with a preset cache time.
 * Submitting a report ignores its input and returns Unit, so it never fails.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.fake

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReasonListing
import my.com.dorrevia.merchant.near_me.review_detail.data.remote.IReportReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo

@ExcludeFromGeneratedJacocoReport
class FakeReportReviewRemoteDataSource : IReportReviewRemoteDataSource {
    /**
     * A new listing and list are built on each call, so changes made by one caller do not reach
     * later calls.
     */
    private fun mockReasonList() = ReportReasonListing().apply {
        cachedTime = "2024-07-16T16:40:26.000+08:00"
        reportReasonList = listOf(
            ReportReason("1001", "Offensive or inappropriate", "Hateful, violent, or sexual content."),
            ReportReason("1002", "Spam or ads", "Irrelevant or false information."),
            ReportReason("1003", "Private information", "Contains personal or restricted details."),
            ReportReason("1004", "Conflict of interest", "Reviewed by business owner or employee."),
            ReportReason("1005", "Other reasons", ""),
        )
    }

    override suspend fun getReportReasons(): ReportReasonListing = mockReasonList()

    override suspend fun submitReport(reportInfo: ReportInfo) = Unit
}
