/*
 * Declares the localized texts the review screens show; seeAllReviews builds its label from a
 * count passed in as a String.
 */
package my.com.dorrevia.merchant.near_me.review.ui

interface IReviewI18n {
    val shopsPageTitle: String
    val myReviewsPageTitle: String
    val explorePageTitle: String
    val guidePinchToZoom: String
    val guideDoubleTap: String
    val readMore: String
    fun seeAllReviews(count: String): String
    val paidWith: String
    val poweredByGoogle: String
    val reportReview: String
}
