/*
 * Lists the events that a review screen's MVI flow handles. It is a sealed interface, so a when
 * over these events must cover every case. Result events carry their payload together with a
 * PaginationState, while the objects are signals with no data.
 */
package my.com.dorrevia.near_me.ui.review.all_review.model

import my.com.dorrevia.common.domain.TabErrorType
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.all_review.respository.MerchantReviewPagingData
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed interface ShopProfileReviewEvent : UiEvent {
    data class OnRefreshedError(val tabErrorType: TabErrorType,val paginationState: PaginationState) : ShopProfileReviewEvent
    /**
     * Carries the review summary and the first page of items together with their paging state.
     */
    data class InitReviewData(val merchantReview: MerchantReview, val pagingData: MerchantReviewPagingData<ReviewItem>,val paginationState: PaginationState) : ShopProfileReviewEvent
    data class OnLoadedMore(val items : List<ReviewItem>, val paginationState: PaginationState) : ShopProfileReviewEvent
    data class PagingStateUpdate(val pagingState : PaginationState) : ShopProfileReviewEvent
    data class UpdateFilter(val filter: ReviewFilterTag) : ShopProfileReviewEvent
    data class RefreshProfileReview(val needRefresh: Boolean) : ShopProfileReviewEvent
    data class OnRefresh(val brandId: String) : ShopProfileReviewEvent
    data class SaveIsShowScrollPrompt(val isShowScrollPrompt: Boolean) : ShopProfileReviewEvent
    /**
     * Objects hold no data, so each one is a single shared instance.
     */
    object OnLoadMore : ShopProfileReviewEvent
    object OnReviewListLoaded : ShopProfileReviewEvent
    object InitAllReviews : ShopProfileReviewEvent
    object GetIsShowScrollPrompt : ShopProfileReviewEvent
}
