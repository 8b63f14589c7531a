/*
 * Implements the same text interface with fixed English literals, so nothing here goes through
 * translate or lazy delegates. The annotation on the class keeps it out of the generated coverage
 * report.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ReportReviewI18nPreview : IReportReviewI18n {
    override val pageTitle = "Report a review"
    override val contentTitle = "Choose a reason for reporting this review:"
    override val contentSubtitle = "Your report is anonymous."
    override val commentHint = "Tell us more"
    override val commentHintOptional = "Tell us more (optional)"
    override val submitBtn = "Submit"
    override val failedDialogTitle = "Failed to submit report"
    /**
     * The embedded newline splits the message onto two lines wherever the text is rendered as-is.
     */
    override val failedDialogSubtitle = "Something unexpected has occurred.\nPlease try again."
    override val failedDialogCta = "OK"
    override val successPageTitle = "Report submitted"
    override val successPageSubtitle = "Thank you for your report. Your feedback helps keep our community safe."
    override val successPageCta = "Close"
}
