/*
 * Supplies the texts for the review result dialog. Each getter passes a translation key and a
 * fallback string resource to translate.
 */
package my.com.dorrevia.merchant.valleria.ui

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

internal class ReviewResultI18n {
    /**
     * These are getters rather than stored values, so each read calls translate again. Only this
     * text takes its fallback resource from the common module.
     */
    val close: String
        get() = translate("base.result.button.close", R.string.common_btn_close)
    val nextReview: String
        get() = translate(
            "merchant.review.pendingReview.reviewAnotherShop.cta",
            my.com.dorrevia.merchant.R.string.merchant_review_result_review_anther
        )
    val successSubContent: String
        get() = translate(
            "merchant.review.pendingReview.success.desp",
            my.com.dorrevia.merchant.R.string.merchant_review_result_content
        )
    val successSubTitle: String
        get() = translate(
            "merchant.review.success.title",
            my.com.dorrevia.merchant.R.string.merchant_review_result_sub_title
        )
    val title: String
        get() = translate(
            "merchant.rating.navi.rate_review",
            my.com.dorrevia.merchant.R.string.merchant_review_result_title
        )

}
