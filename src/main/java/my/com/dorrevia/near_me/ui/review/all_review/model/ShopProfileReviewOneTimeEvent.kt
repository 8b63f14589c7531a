/*
 * Declares a closed set of one-time page events; two of them carry data: a chosen filter tag, or a
 * review id with its reviewer id.
 */
package my.com.dorrevia.near_me.ui.review.all_review.model

import my.com.dorrevia.common.mvi.OneTimeEvent

sealed interface ShopProfileReviewOneTimeEvent : OneTimeEvent {
    object ClosePage : ShopProfileReviewOneTimeEvent
    data class OnUpdateFilters(val selectedFilter : ReviewFilterTag) : ShopProfileReviewOneTimeEvent
    object StartAllUploadStatistics : ShopProfileReviewOneTimeEvent
    object CleanUpBackgroundTask : ShopProfileReviewOneTimeEvent
    /**
     * Both ids are plain strings and are not checked here.
     */
    data class ClickMore(val reviewId: String, val reviewerId: String) : ShopProfileReviewOneTimeEvent
}
