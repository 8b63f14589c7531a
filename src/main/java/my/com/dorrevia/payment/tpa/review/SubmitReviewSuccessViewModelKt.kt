/*
 * Names the CDP space that the review-success view model checks and fetches from.
 */
@file:JvmName("SubmitReviewSuccessViewModelKt")

package my.com.dorrevia.payment.tpa.review

const val SUBMIT_REVIEW_DRAWER_DONE_VISUAL = "SUBMIT_REVIEW_DRAWER_DONE_VISUAL"
