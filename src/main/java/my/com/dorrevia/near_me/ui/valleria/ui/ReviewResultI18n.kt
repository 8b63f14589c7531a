/*
 * Builds the texts of a review result view. Each getter passes a key from Constants and an Android
 * string resource id to translate and returns its result unchanged. The class holds no state.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import my.com.dorrevia.near_me.R
import my.com.dorrevia.common.multilingual.translate

class ReviewResultI18n {
    fun getTitle(): String {
        return translate(Constants.TITLE, R.string.merchant_review_result_title)
    }

    fun getSuccessSubTitle(): String {
        return translate(Constants.SUCCESS_SUB_TITLE, R.string.merchant_review_result_sub_title)
    }

    fun getSuccessSubContent(): String {
        return translate(Constants.SUCCESS_SUB_CONTENT, R.string.merchant_review_result_content)
    }

    fun getNextReview(): String {
        return translate(Constants.NEXT_REVIEW, R.string.merchant_review_result_review_anther)
    }

    /**
     * Unlike the other getters, this resource id comes from the common module's R class, not this
     * module's.
     */
    fun getClose(): String {
        return translate(Constants.CLOSE, my.com.dorrevia.common.R.string.common_btn_close)
    }

    /**
     * These are the keys passed to translate. CLOSE matches the key in ReviewResultI18nV2, and the
     * other four keys differ from it.
     */
    object Constants {
        const val TITLE: String = "merchant.rating.navi.rate_review"
        const val SUCCESS_SUB_TITLE: String = "merchant.review.success.title"
        const val SUCCESS_SUB_CONTENT: String = "merchant.review.pendingReview.success.desp"
        const val NEXT_REVIEW: String = "merchant.review.pendingReview.reviewAnotherShop.cta"
        const val CLOSE: String = "base.result.button.close"
    }
}
