/*
 * Defines the one-shot events the shop review screen emits: closing the page, starting upload
 * statistics, cleaning up background tasks, applying a chosen filter, and a "more" click on one
 * review.
 */
package my.com.dorrevia.merchant.near_me.shop_details.domain.model

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

sealed interface ShopProfileReviewOneTimeEvent : OneTimeEvent {

    object ClosePage : ShopProfileReviewOneTimeEvent

    object StartAllUploadStatistics : ShopProfileReviewOneTimeEvent

    object CleanUpBackgroundTask : ShopProfileReviewOneTimeEvent

    data class OnUpdateFilters(val selectedFilter: ReviewFilterTag) :
        ShopProfileReviewOneTimeEvent

    /**
     * The review is identified by both its review id and its reviewer id.
     */
    data class ClickMore(val reviewId: String, val reviewerId: String) : ShopProfileReviewOneTimeEvent

}
