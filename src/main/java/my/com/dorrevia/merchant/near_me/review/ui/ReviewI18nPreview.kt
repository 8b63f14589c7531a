/*
 * Implements the same IReviewI18n members with fixed English literals and no translation lookup,
 * and its annotation keeps it out of generated coverage reports.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ReviewI18nPreview : IReviewI18n {
    override val poweredByGoogle: String = "Powered by Google Review"
    override val reportReview: String = "Report this review"
    override val paidWith: String = "Paid with"
    override val explorePageTitle: String = "Near Me"
    override val shopsPageTitle: String = "All Reviews"
    override val myReviewsPageTitle: String = "History"
    override val readMore: String = "Read more"
    override val guideDoubleTap: String = "Double tap to like post or video"
    override val guidePinchToZoom: String = "Use two fingers to zoom in and out"

    /**
     * Inserts count as given, so "12" yields "See all reviews (12)".
     */
    override fun seeAllReviews(count: String): String =
        "See all reviews ($count)"
}
