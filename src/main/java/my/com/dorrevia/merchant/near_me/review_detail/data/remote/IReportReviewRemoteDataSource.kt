/*
 * Declares the remote calls for fetching report reasons, which may return null, and for submitting
 * a review report.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.remote

import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReasonListing
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo

interface IReportReviewRemoteDataSource {

    suspend fun getReportReasons(): ReportReasonListing?

    suspend fun submitReport(reportInfo: ReportInfo)

}
