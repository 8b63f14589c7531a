/*
 * Supplies the report-review screen's texts by calling translate with a dotted key and an Android
 * string resource id for each one. Every property is a lazy delegate, so each text is looked up on
 * first read and then cached for the life of this instance. A translation change after that read
 * is therefore not seen by the same instance.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

/**
 * Production implementation of IReportReviewI18n. ReportReviewI18nPreview implements the same
 * interface with fixed strings.
 */
class ReportReviewI18n : IReportReviewI18n {

    override val pageTitle by lazy {
        "merchant.report_review.page.title".translate(R.string.merchant_report_review_page_title)
    }

    override val contentTitle by lazy {
        "merchant.report_review.content.title".translate(R.string.merchant_report_review_content_title)
    }

    override val contentSubtitle by lazy {
        "merchant.report_review.content.subtitle".translate(R.string.merchant_report_review_content_subtitle)
    }

    override val commentHint by lazy {
        "merchant.report_review.comment.hint".translate(R.string.merchant_report_review_comment_hint)
    }

    /**
     * Callers choose between this text and commentHint. Nothing here decides which one is shown.
     */
    override val commentHintOptional by lazy {
        "merchant.report_review.comment.hint.optional".translate(R.string.merchant_report_review_comment_hint_optional)
    }

    /**
     * The key ends in "btn", but the resource name ends in "button". Keep both in step when
     * renaming.
     */
    override val submitBtn by lazy {
        "merchant.report_review.submit.btn".translate(R.string.merchant_report_review_submit_button)
    }

    /**
     * The three failed-dialog texts below go together as the dialog's title, body and button.
     */
    override val failedDialogTitle by lazy {
        "merchant.report_review.failed_dialog.title".translate(R.string.merchant_report_review_failed_dialog_title)
    }

    override val failedDialogSubtitle by lazy {
        "merchant.report_review.failed_dialog.subtitle".translate(R.string.merchant_report_review_failed_dialog_subtitle)
    }

    override val failedDialogCta by lazy {
        "merchant.report_review.failed_dialog.cta".translate(R.string.merchant_report_review_failed_dialog_cta)
    }

    /**
     * The three success-page texts below go together as the title, body and closing button.
     */
    override val successPageTitle by lazy {
        "merchant.report_review.success_page.title".translate(R.string.merchant_report_review_success_page_title)
    }

    override val successPageSubtitle by lazy {
        "merchant.report_review.success_page.subtitle".translate(R.string.merchant_report_review_success_page_subtitle)
    }

    override val successPageCta by lazy {
        "merchant.report_review.success_page.cta".translate(R.string.merchant_report_review_success_page_cta)
    }
}
