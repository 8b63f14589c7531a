/*
 * Holds the immutable UI state for a shop's review list and moves it forward through three
 * copy-based transitions. onRefreshed rebuilds the items, summary and filter lists from a freshly
 * loaded MerchantReview. addLoadMoreItems appends a further page. onRefreshedError marks a failed
 * load. Each transition returns a new instance, so callers must keep the result, and any field not
 * named in a copy keeps its previous value.
 */
package my.com.dorrevia.near_me.ui.review.all_review.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.all_review.respository.MerchantReviewPagingData
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview
import my.com.dorrevia.near_me.ui.review.domain.ShopProfileReview
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * The defaults describe a first load still in progress: loading is true, pagination is refreshing
 * and there are no items or filters.
 */
@Immutable
data class ShopProfileReviewState(
    val reviewItems: List<ReviewItem> = emptyList(),
    val brandId: String = "",
    val selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL,
    val shopProfileReview: ShopProfileReview = ShopProfileReview(),
    val paginationState: PaginationState = PaginationState.OnRefreshing(true),
    val isShowScrollPrompt: Boolean = false,
    val isReviewLoading: Boolean = true,
    val isReviewError: Boolean = false,
    val isRefreshProfileReview: Boolean = false,
    val shouldScroll: Boolean = false,
    val isLoadOnce: Boolean = false,
    val reviewFilterOptions: List<ShopReviewFilterGroup> = emptyList(),
    val sanitizedReviewFilterOptions: List<ShopReviewFilterGroup> = emptyList(),
    val pagingData: MerchantReviewPagingData<ReviewItem> = MerchantReviewPagingData()
) : UiState {

    // Drops the "with media" filter when there are no media reviews for it
    private fun sanitizeWithMediaOptionFromFilter(
        filterList: List<ShopReviewFilterGroup>,
        isShopFilterContingency: Boolean = false,
    ): List<ShopReviewFilterGroup> {
        // Contingency mode hides every filter, whatever the input holds.
        if (isShopFilterContingency) return emptyList()
        return filterList.filterNot {
            // A WITH_MEDIA option is removed only when its count is zero or negative; every other
            // option passes through unchanged.
            it.option == ReviewFilterTag.WITH_MEDIA && it.count <= 0
        }
    }

    // Brand profile shows no rating-order filters
    private fun sanitizeOptionsForBrandProfile(
        filterList: List<ShopReviewFilterGroup>,
        isShopFilterContingency: Boolean
    ): List<ShopReviewFilterGroup> {
        if (isShopFilterContingency) return emptyList()
        // The contingency flag defaults to false here, which is harmless because a true flag has
        // already returned above.
        return sanitizeWithMediaOptionFromFilter(
            filterList.filterNot {
                it.option == ReviewFilterTag.HIGHEST_RATING || it.option == ReviewFilterTag.LOWEST_RATING
            }
        )
    }

    fun onRefreshed(
        merchantReview: MerchantReview,
        paginationState: PaginationState,
        isShopFilterContingency: Boolean,
        pagingData: MerchantReviewPagingData<ReviewItem>
    ): ShopProfileReviewState {
        // Given [ALL(5), WITH_MEDIA(0), HIGHEST_RATING] without contingency, shopProfileReview
        // gets [ALL, HIGHEST_RATING] and sanitizedReviewFilterOptions gets [ALL]. With
        // contingency, both are empty, while reviewFilterOptions always keeps the raw list.
        return copy(
            reviewItems = merchantReview.items,
            shopProfileReview = ShopProfileReview(
                totalAvailableReview = merchantReview.totalAvailableReview,
                totalWithMediaReviews = merchantReview.totalWithMediaReviews,
                merchantId = merchantReview.merchantId,
                outletId = merchantReview.outletId,
                tpa = merchantReview.tpa,
                reviewFilters = sanitizeWithMediaOptionFromFilter(
                    merchantReview.reviewFilters,
                    isShopFilterContingency
                )
            ),
            sanitizedReviewFilterOptions = sanitizeOptionsForBrandProfile(
                merchantReview.reviewFilters,
                isShopFilterContingency
            ),
            paginationState = paginationState,
            isReviewLoading = false,
            isReviewError = false,
            reviewFilterOptions = merchantReview.reviewFilters,
            pagingData = pagingData
        )
    }

    fun addLoadMoreItems(
        newItems: List<ReviewItem>,
        paginationState: PaginationState
    ): ShopProfileReviewState {
        // Items are appended in arrival order, and duplicates are not removed.
        return copy(
            reviewItems = this.reviewItems.toMutableList() + newItems,
            paginationState = paginationState
        )
    }

    fun onRefreshedError(
        reviewItems: List<ReviewItem>,
        paginationState: PaginationState
    ): ShopProfileReviewState {
        // The caller supplies the items to show, and the review summary and filters stay as they
        // were.
        return copy(
            reviewItems = reviewItems,
            paginationState = paginationState,
            isReviewLoading = false,
            isReviewError = true
        )
    }
}
