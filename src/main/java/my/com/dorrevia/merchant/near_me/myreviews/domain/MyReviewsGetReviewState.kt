/*
 * Holds the review list and its load flags; by default it is loading, with no reviews, a zero
 * total and isLastPage already true.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

@Immutable
data class MyReviewsGetReviewState(
    val isLoading: Boolean = true,
    val isRefresh: Boolean = false,
    val isError: Boolean = false,
    val isLoadingReview: Boolean = false,
    val isLoadReviewError: Boolean = false,
    val totalReview: Int = 0,
    val reviews: List<ReviewItem> = emptyList(),
    val isLastPage: Boolean = true
)
