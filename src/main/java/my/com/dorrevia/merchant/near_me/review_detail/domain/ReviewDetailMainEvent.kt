/*
 * Screen events for the review detail view: refresh, load more, supply a list with an index to
 * focus, and like or share taps.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

sealed interface ReviewDetailMainEvent : ReviewDetailScreenEvent {
    object Refresh : ReviewDetailMainEvent

    object LoadMore : ReviewDetailMainEvent

    data class LoadList(
        val items: List<ReviewItem>,
        val focusItemIndex: Int,
    ) : ReviewDetailMainEvent

    /**
     * The tap carries the current like status and count, not only the review ID.
     */
    data class ClickLike(
        val reviewId: String,
        val likeStatus: Boolean,
        val likeCount: Int,
    ) : ReviewDetailMainEvent

    data class ClickShare(
        val reviewId: String,
        val shareCount: Int,
        val merchantName: String,
    ) : ReviewDetailMainEvent
}
