package my.com.dorrevia.merchant.near_me.review_detail.ui.report

/**
 * The texts of this screen; ReportReviewI18n reads them from the language pack.
 */
interface IReportReviewI18n {
    val pageTitle: String
    val contentTitle: String
    val contentSubtitle: String
    val commentHint: String
    val commentHintOptional: String
    val submitBtn: String
    val failedDialogTitle: String
    val failedDialogSubtitle: String
    val failedDialogCta: String
    val successPageTitle: String
    val successPageSubtitle: String
    val successPageCta: String
}
