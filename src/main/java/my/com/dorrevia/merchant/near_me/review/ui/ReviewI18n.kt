/*
 * Supplies the review screens' display texts by looking each one up through translate, using a
 * dotted key and a matching Android string resource id. Every text is a lazy property, so its
 * lookup runs on first read and the same string is returned afterward for the life of the
 * instance. The one text with a variable part is exposed as a function that fills in a count.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class ReviewI18n : IReviewI18n {
    override val poweredByGoogle: String by lazy {
        translate(
            "merchant.near_me.review.powered_by_google",
            R.string.merchant_near_me_review_powered_by_google
        )
    }
    override val reportReview: String by lazy {
        translate(
            "merchant.near_me.review.report",
            R.string.merchant_near_me_review_report
        )
    }
    override val paidWith: String by lazy {
        translate(
            "merchant.near_me.review.paid_with",
            R.string.merchant_near_me_review_paid_with
        )
    }
    override val explorePageTitle: String by lazy {
        translate(
            "merchant.near_me.review.page_title.explore",
            R.string.merchant_near_me_review_explore_title
        )
    }
    override val shopsPageTitle: String by lazy {
        translate(
            "merchant.near_me.review.page_title.shops",
            R.string.merchant_near_me_review_shops_title
        )
    }
    override val myReviewsPageTitle: String by lazy {
        translate(
            "merchant.near_me.review.page_title.my_reviews",
            R.string.merchant_near_me_review_my_reviews_title
        )
    }
    override val readMore: String by lazy {
        translate(
            "merchant.near_me.review.read_more",
            R.string.merchant_near_me_review_read_more
        )
    }
    override val guideDoubleTap: String by lazy {
        translate(
            "merchant.near_me.guide.double_tap_like",
            R.string.merchant_near_me_review_guide_double_tap_like
        )
    }
    override val guidePinchToZoom: String by lazy {
        translate(
            "merchant.near_me.guide.pinch_to_zoom",
            R.string.merchant_near_me_review_guide_pinch_to_zoom
        )
    }

    /**
     * Holds only the translated template; callers go through seeAllReviews(count), a function that
     * shares this name.
     */
    private val seeAllReviews: String by lazy {
        translate(
            "merchant.near_me.review.see_all_reviews",
            R.string.merchant_near_me_review_see_all_reviews
        )
    }

    /**
     * Passes the already formatted count to TNGLangPlaceHolderBuilder and builds the final text
     * from the template above; the first call also triggers that template's one-time lazy lookup.
     */
    override fun seeAllReviews(count: String): String =
        TNGLangPlaceHolderBuilder(count).build(seeAllReviews)
}
