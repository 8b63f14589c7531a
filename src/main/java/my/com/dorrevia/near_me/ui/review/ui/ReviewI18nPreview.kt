/*
 * Gives the same labels as fixed English text, so previews can use IReviewI18n without calling
 * translate.
 */
package my.com.dorrevia.near_me.ui.review.ui

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ReviewI18nPreview : IReviewI18n {
    override val poweredByGoogle = "Powered by Google Review"
    override val reportReview = "Report this review"
    override val paidWith = "Paid with"
    override val shopsPageTitle = "All Reviews"
}
