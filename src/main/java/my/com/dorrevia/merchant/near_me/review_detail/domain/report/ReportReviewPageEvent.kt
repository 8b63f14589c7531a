/*
 * Lists the events the report page handles: loading reasons, submitting a report, the submit's
 * success or failure, and closing the dialog.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain.report

import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason

interface ReportReviewPageEvent : ReportReviewScreenEvent {

    data class LoadReportReasons(val reportReasons: List<ReportReason>) : ReportReviewPageEvent

    data class SubmitReport(val reportInfo: ReportInfo) : ReportReviewPageEvent

    /**
     * Nested here but implements only ReportReviewScreenEvent, so ReportReviewReducer routes it
     * apart from the page events.
     */
    object GetReportList : ReportReviewScreenEvent

    object CloseErrorDialog : ReportReviewPageEvent

    object SubmitReportFailed : ReportReviewPageEvent

    object SubmitReportSuccess : ReportReviewPageEvent
}
