/*
 * Holds the immutable screen state for a paged review list. Each next state is made by copying
 * this one, so callers replace the whole object on every refresh, load-more or error.
 */
package my.com.dorrevia.merchant.near_me.review.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.merchant.near_me.review_detail.domain.ReviewDetailPageState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

@Immutable
data class ReviewState(
    val reviewItems: List<ReviewItem> = listOf(),
    val paginationState: PaginationState = PaginationState.OnRefreshing(true),
    val isShowEmbeddedErrorContent: Boolean = false,
    val tabErrorType: TabErrorType? = null,
    val pageState: ReviewDetailPageState = ReviewDetailPageState(),
    val reviewFilterList: List<ShopReviewFilterGroup> = listOf(),
    val isShowScrollPrompt: Boolean = true
) : UiState {

    /**
     * Appends the new page after the items already held, with no check for duplicates. For
     * example, 20 held items plus 10 new ones give 30.
     */
    fun addLoadMoreItems(
        newItems: List<ReviewItem>,
        paginationState: PaginationState
    ): ReviewState {

        return this.copy(
            reviewItems = this.reviewItems + newItems,
            paginationState = paginationState
        )
    }

    /**
     * Replaces the list outright instead of appending to it and clears any embedded error. The
     * earlier tabErrorType is kept as it was.
     */
    fun onRefreshed(items: List<ReviewItem>, paginationState: PaginationState): ReviewState {
        return this.copy(
            reviewItems = items,
            paginationState = paginationState,
            //clear embedded error content
            isShowEmbeddedErrorContent = false
        )
    }

    /**
     * Leaves reviewItems untouched, so items from an earlier successful load stay in place behind
     * the error.
     */
    fun onRefreshedError(
        isShowEmbeddedErrorScreen: Boolean,
        tabErrorType: TabErrorType,
        paginationState: PaginationState
    ): ReviewState {
        return this.copy(
            paginationState = paginationState,
            isShowEmbeddedErrorContent = isShowEmbeddedErrorScreen,
            tabErrorType = tabErrorType
        )
    }
}
