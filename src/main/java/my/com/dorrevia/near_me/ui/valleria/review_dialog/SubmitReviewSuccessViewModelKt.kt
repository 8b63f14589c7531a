/*
 * Space code used both for the enablement check and the fetch.
 */
@file:JvmName("SubmitReviewSuccessViewModelKt")

package my.com.dorrevia.near_me.ui.valleria.review_dialog

const val SUBMIT_REVIEW_DRAWER_DONE_VISUAL = "SUBMIT_REVIEW_DRAWER_DONE_VISUAL"
