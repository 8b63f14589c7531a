/*
 * One-time screen events: close the page, open a merchant, open the share sheet or report page, or
 * trigger the more action for a review.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import my.com.dorrevia.common.mvi.OneTimeEvent

 sealed interface ReviewDetailOneTimeEvent: OneTimeEvent {
    object ClosePage : ReviewDetailOneTimeEvent

    /** 跳转商家详情 */
    data class ClickMerchant(val merchantId: String) : ReviewDetailOneTimeEvent

    /** 打开分享弹窗 */
    data class OpenShareSheet(val reviewId: String, val merchantName: String) : ReviewDetailOneTimeEvent

    /** 打开举报页 */
    data class GoToReport(val reviewId: String) : ReviewDetailOneTimeEvent

    /**
     * Identifies the review by its ID only.
     */
    data class ClickMore(val reviewId: String) : ReviewDetailOneTimeEvent
}
