/*
 * Supplies the review-success dialog's button labels and banner drawable for the current language.
 * Each label is translated from a key plus a string resource on first read and then cached. The
 * banner is picked again on every read. After a language change, the banner follows the new
 * language but the labels keep their first value.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

interface ISubmitReviewSuccessI18n {
    val reviewDoneBanner: Int
    val doneCta: String
    val exploreCta: String
}

@StabilityInferred(parameters = 0)
internal class SubmitReviewSuccessI18n : ISubmitReviewSuccessI18n {
    /**
     * Lazy, so the translation runs once per instance and later language switches never refresh
     * it.
     */
    override val doneCta: String by lazy {
        "pending.review.success.cta".translate(R.string.payment_merchant_review_cta)
    }
    override val exploreCta: String by lazy {
        "pending.review.success.explore.cta".translate(R.string.payment_merchant_review_cta_explore)
    }

    @VisibleForTesting
    val cnBanner = R.drawable.near_me_payment_visual_review_success_drawer_cn

    @VisibleForTesting
    val myBanner = R.drawable.near_me_payment_visual_review_success_drawer_my

    @VisibleForTesting
    val enBanner = R.drawable.near_me_payment_visual_review_success_drawer

    override val reviewDoneBanner: Int
        get() {
            // The store is read on every access, so CN returns cnBanner, MY returns myBanner and
            // EN returns enBanner at that moment.
            return when (TNGLanguageStoreManager.currentLanguageType) {
                TNGLanguageEnumType.CN -> cnBanner
                TNGLanguageEnumType.MY -> myBanner
                TNGLanguageEnumType.EN -> enBanner
            }
        }
}
