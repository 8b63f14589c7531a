/*
 * Defines the closed set of events for the shop profile review screen, each a UiEvent. Commands
 * without data are singleton objects, while events that bring results, such as loaded items,
 * errors or initial paging data, pair that payload with a PaginationState.
 */
package my.com.dorrevia.merchant.near_me.shop_details.domain.model

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.shop_details.data.MerchantReviewPagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * Because the interface is sealed, a when over these events can be exhaustive without an else
 * branch.
 */
sealed interface ShopProfileReviewEvent : UiEvent {
    object OnLoadMore : ShopProfileReviewEvent
    /**
     * Pairs newly loaded review items with the pagination state that goes with them.
     */
    data class OnLoadedMore(
        val items: List<ReviewItem>,
        val paginationState: PaginationState
    ) : ShopProfileReviewEvent

    data class PagingStateUpdate(val pagingState: PaginationState) : ShopProfileReviewEvent

    data class OnRefreshedError(
        val tabErrorType: TabErrorType,
        val paginationState: PaginationState
    ) : ShopProfileReviewEvent

    data class UpdateFilter(val filter: ReviewFilterTag) : ShopProfileReviewEvent

    /**
     * Bundles the review summary, its paging data and the pagination state into a single event.
     */
    data class InitReviewData(
        val merchantReview: MerchantReview,
        val pagingData: MerchantReviewPagingData<ReviewItem>,
        val paginationState: PaginationState
    ) : ShopProfileReviewEvent

    data class OnRefresh(val shopExtraInfo: ShopExtraInfo) : ShopProfileReviewEvent
    object InitAllReviews : ShopProfileReviewEvent
    object GetIsShowScrollPrompt : ShopProfileReviewEvent
    /**
     * Carries the flag value to save, while GetIsShowScrollPrompt carries none.
     */
    data class SaveIsShowScrollPrompt(val isShowScrollPrompt: Boolean) : ShopProfileReviewEvent

    data class UpdateShopExtraInfo(val shopExtraInfo: ShopExtraInfo) : ShopProfileReviewEvent

    data class ClickLike(val index: Int, val reviewItem: ReviewItem) : ShopProfileReviewEvent

    object OnReviewListLoaded : ShopProfileReviewEvent

    data class RefreshProfileReview(val needRefresh: Boolean) : ShopProfileReviewEvent
}
