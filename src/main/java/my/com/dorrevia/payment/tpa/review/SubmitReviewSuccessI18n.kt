/*
 * Gives the review-success screen its button texts, via translate with a key and a string
 * resource, and a banner drawable chosen by the current app language.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class SubmitReviewSuccessI18n : ISubmitReviewSuccessI18n {
    /**
     * Evaluated on first read and then kept for this instance, so a later language switch leaves
     * both button texts unchanged.
     */
    override val doneCta by lazy {
        translate(
            key = "merchant.review.success.cta",
            default = R.string.payment_merchant_review_cta,
        )
    }
    override val exploreCta by lazy {
        translate(
            key = "merchant.review.success.explore.cta",
            default = R.string.payment_merchant_review_cta_explore,
        )
    }

    @get:VisibleForTesting
    val myBanner: Int get() = R.drawable.payment_visual_review_success_drawer_my

    @get:VisibleForTesting
    val cnBanner: Int get() = R.drawable.payment_visual_review_success_drawer_cn

    @get:VisibleForTesting
    val enBanner: Int get() = R.drawable.payment_visual_review_success_drawer

    override val reviewDoneBanner: Int
        get() = when (TNGLanguageStoreManager.currentLanguageType) {
            TNGLanguageEnumType.MY -> myBanner
            TNGLanguageEnumType.CN -> cnBanner
            TNGLanguageEnumType.EN -> enBanner
        }
}
