/*
 * Holds the immutable UI state for a shop's review list, and each transition returns a changed
 * copy. onRefreshed replaces the items and filters from a fresh MerchantReview, addLoadMoreItems
 * appends a page, and onRefreshedError flags a failure. The defaults describe a refreshing state
 * with no items.
 */
package my.com.dorrevia.merchant.near_me.shop_details.domain.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review.domain.ShopProfileReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.merchant.near_me.shop_details.data.MerchantReviewPagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

@Immutable
data class ShopProfileReviewState(
    val reviewItems: List<ReviewItem> = emptyList(),
    val shopExtraInfo: ShopExtraInfo = ShopExtraInfo(),
    val shopProfileReview: ShopProfileReview = ShopProfileReview(),
    val paginationState: PaginationState = PaginationState.OnRefreshing(true),
    val isShowScrollPrompt: Boolean = false,
    val isReviewLoading: Boolean = false,
    val isReviewError: Boolean = false,
    val isRefreshProfileReview: Boolean = false,
    val reviewFilterOptions: List<ShopReviewFilterGroup> = emptyList(),
    val sanitizedReviewFilterOptions: List<ShopReviewFilterGroup> = emptyList(),
    val pagingData: MerchantReviewPagingData<ReviewItem> = MerchantReviewPagingData()
) : UiState {

    /**
     * Builds the brand-profile filters by dropping both rating sorts and then an empty With Media
     * option, and returns an empty list under contingency. For example, [HIGHEST_RATING,
     * WITH_MEDIA with count 0, X] becomes [X].
     */
    private fun sanitizeOptionsForBrandProfile(
        filterList: List<ShopReviewFilterGroup>, isShopFilterContingency: Boolean
    ): List<ShopReviewFilterGroup> {
        if (isShopFilterContingency) return emptyList()
        return filterList.filter {
            it.option != ReviewFilterTag.HIGHEST_RATING && it.option != ReviewFilterTag.LOWEST_RATING
        }.sanitizeWithMediaOptionFromFilter()
    }

    /**
     * Removes With Media only when its count is zero or less, keeping the other options in order.
     * The flag defaults to false because sanitizeOptionsForBrandProfile has already handled
     * contingency.
     */
    private fun List<ShopReviewFilterGroup>.sanitizeWithMediaOptionFromFilter(isShopFilterContingency: Boolean = false): List<ShopReviewFilterGroup> {
        if (isShopFilterContingency) return emptyList()
        return filter {
            !(it.option == ReviewFilterTag.WITH_MEDIA && it.count <= 0)
        }
    }

    /**
     * Appends after the existing items without removing duplicates, and leaves the loading and
     * error flags as they were.
     */
    fun addLoadMoreItems(
        newItems: List<ReviewItem>, paginationState: PaginationState
    ): ShopProfileReviewState {
        return copy(
            reviewItems = reviewItems.toMutableList() + newItems, paginationState = paginationState
        )
    }

    /**
     * Replaces the list instead of appending and clears both flags. Three filter views are kept:
     * reviewFilterOptions unfiltered, shopProfileReview.reviewFilters without an empty With Media,
     * and sanitizedReviewFilterOptions also without rating sorts. Under contingency, both derived
     * lists are empty.
     */
    fun onRefreshed(
        merchantReview: MerchantReview,
        paginationState: PaginationState,
        isShopFilterContingency: Boolean,
        pagingData: MerchantReviewPagingData<ReviewItem>
    ): ShopProfileReviewState {
        return copy(
            reviewItems = merchantReview.items, shopProfileReview = ShopProfileReview(
                totalAvailableReview = merchantReview.totalAvailableReview,
                totalWithMediaReviews = merchantReview.totalWithMediaReviews,
                merchantId = merchantReview.merchantId,
                outletId = merchantReview.outletId,
                tpa = merchantReview.tpa,
                reviewFilters = merchantReview.reviewFilters.sanitizeWithMediaOptionFromFilter(
                    isShopFilterContingency
                ), // Avoid Exposing With Media when count is 0
            ),
            sanitizedReviewFilterOptions = sanitizeOptionsForBrandProfile(
                merchantReview.reviewFilters, isShopFilterContingency
            ),
            paginationState = paginationState, isReviewLoading = false, isReviewError = false,
            reviewFilterOptions = merchantReview.reviewFilters, pagingData = pagingData
        )
    }

    /**
     * Stores the items passed in, so the caller decides whether the old list survives. It sets
     * isReviewError and clears isReviewLoading.
     */
    fun onRefreshedError(
        reviewItems: List<ReviewItem>, paginationState: PaginationState
    ): ShopProfileReviewState {
        return copy(
            reviewItems = reviewItems, paginationState = paginationState, isReviewLoading = false, isReviewError = true
        )
    }

}
