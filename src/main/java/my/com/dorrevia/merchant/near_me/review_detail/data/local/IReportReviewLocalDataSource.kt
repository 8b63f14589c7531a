/*
 * Contract for caching the report-reason listing on the device and reading it back.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.local

import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReasonListing

interface IReportReviewLocalDataSource {
    fun saveReportReasonList(reportReason: ReportReasonListing)
    fun getReportReasonList(): ReportReasonListing
}
