/*
 * Names the preferences file and the key that caches the report-reason listing.
 */
@file:JvmName("ReportReviewLocalDataSourceKt")

package my.com.dorrevia.merchant.near_me.review_detail.data.local

internal const val NEAR_ME_SP_NAME = "nearMe_sp"
internal const val NEAR_ME_REPORT_REVIEW_LISTING = "near_me_report_review_listing"
