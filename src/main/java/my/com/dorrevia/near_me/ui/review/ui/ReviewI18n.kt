/*
 * Supplies the review screen's labels by calling translate with a key and a string resource for
 * each one.
 */
package my.com.dorrevia.near_me.ui.review.ui

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class ReviewI18n : IReviewI18n {
    /**
     * Each property is computed once on first read through lazy and then reused for this instance,
     * so later reads do not call translate again.
     */
    override val poweredByGoogle: String by lazy {
        translate(
            key = "brand.review.all_review.powered_by_google",
            default = R.string.merchant_near_me_review_powered_by_google
        )
    }
    override val reportReview: String by lazy {
        translate(
            key = "brand.review.all_review.report",
            default = R.string.merchant_near_me_review_report
        )
    }
    override val paidWith: String by lazy {
        translate(
            key = "brand.review.all_review.paid_with",
            default = R.string.merchant_near_me_review_paid_with
        )
    }
    override val shopsPageTitle: String by lazy {
        translate(
            key = "brand.profile.review.all_review.title",
            default = R.string.merchant_near_me_review_shops_title
        )
    }
}
