/*
 * Has the same getters and the same resource ids as ReviewResultI18n. Only the translate keys in
 * Constants differ.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import my.com.dorrevia.near_me.R
import my.com.dorrevia.common.multilingual.translate

class ReviewResultI18nV2 {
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
     * The resource id here comes from the common module, as it does in ReviewResultI18n.
     */
    fun getClose(): String {
        return translate(Constants.CLOSE, my.com.dorrevia.common.R.string.common_btn_close)
    }

    /**
     * Four keys use the pending_review prefix. CLOSE keeps the base.result key that both classes
     * share.
     */
    object Constants {
        const val TITLE: String = "pending_review.review.result.title"
        const val SUCCESS_SUB_TITLE: String = "pending_review.review.success.title"
        const val SUCCESS_SUB_CONTENT: String = "pending_review.review.success.desp"
        const val NEXT_REVIEW: String = "pending_review.review.reviewAnotherShop.cta"
        const val CLOSE: String = "base.result.button.close"
    }
}
