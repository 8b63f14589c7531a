/*
 * Defines the closed set of inputs for the my-reviews screen: data arriving from loads, user
 * actions on ValleRiaItem entries, and refresh or failure signals.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics
import my.com.dorrevia.merchant.near_me.review.domain.UserReview

/**
 * Because the interface is sealed, a `when` over MyReviewsEvent can be exhaustive without an else
 * branch.
 */
internal sealed interface MyReviewsEvent : MyReviewsScreenEvent {

    object PopulateValleRiaList : MyReviewsEvent

    data class Remove(val data: ValleRiaItem) : MyReviewsEvent

    data class OpenNext(val data: ValleRiaItem) : MyReviewsEvent

    data class LoadedProfileStats(val data : ProfileStatistics) : MyReviewsEvent

    data class LoadedReviewList(val data : UserReview) : MyReviewsEvent

    object OnReviewLoadFailed : MyReviewsEvent

    /**
     * The items come with both flags in one event, so a handler gets a page and its outcome
     * together.
     */
    data class LoadedValleRiaList(val data : List<ValleRiaItem>, val finalPag: Boolean, val isError : Boolean) : MyReviewsEvent

    object OnRefresh : MyReviewsEvent

    object OnRefreshing: MyReviewsEvent

    /**
     * The type is limited to PaginationState.OnLoadedError, so no other pagination state can be
     * passed.
     */
    data class OnRefreshedError(val paginationState: PaginationState.OnLoadedError) : MyReviewsEvent

    object FirstInitRefresh : MyReviewsEvent

    data class UpdateReviews(val reviews : List<ReviewItem>) : MyReviewsEvent
}
