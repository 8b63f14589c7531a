/*
 * Runs a shop profile's review list through an MVI reducer flow. UI events, executor responses and
 * interaction callbacks all enter through sendEvent, which translates or routes them, and most
 * reach reduce. The reducer starts executor calls and returns a new ShopProfileReviewState.
 * ShopProfileReviewApiExecutor does fetching and paging and hands its results back through the
 * callback registered in init. A chosen filter stays pending until a refresh succeeds, when it is
 * committed to selectedFilter, or fails, when it is reverted. Likes update the list at once and
 * are sent in the background through a lazily built ReviewInteractionImpl.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.profile

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.common.error.domain.MviErrorEvent
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.shop_details.data.ShopProfileReviewApiExecutor
import my.com.dorrevia.merchant.near_me.shop_details.data.ShopProfileReviewPagingExecutor
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewState
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.ILikeShareLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.LikeShareLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.ReviewInteractionImpl
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * The primary constructor takes every collaborator. The injected secondary constructor below
 * supplies defaults for all of them except the repository.
 */
@HiltViewModel
class ShopProfileReviewViewModel(
        private val reviewInitialState: ShopProfileReviewState,
        private val interactionDispatcher: CoroutineDispatcher,
        private val mviDispatcher: CoroutineDispatcher,
        internal val likeShareLocalRepository: ILikeShareLocalRepository,
        private val reviewsRepository: INearMeReviewRepository,
        private val shopProfileReviewApiExecutor: ShopProfileReviewApiExecutor,
        recordEvent: Boolean = false,
) : ViewModel() {
    val shopProfileReviewState: IReducerFlow<
            ShopProfileReviewState,
            ShopProfileReviewEvent,
            ShopProfileReviewOneTimeEvent,
            >

    /**
     * Read once at construction from NearMeAmcsCenter and passed into every onRefreshed call, so a
     * later change to that flag is not seen by this instance.
     */
    private val isShopFilterContingency: Boolean

    /**
     * Kept apart from the copy in state. loadMore, the -7000 retry and the like partner-id
     * fallbacks read this property, so it must be set through updateShopExtraInfo before those
     * run.
     */
    @VisibleForTesting
    var shopExtraInfo: ShopExtraInfo

    /**
     * Kotlin runs initializers in declaration order, so _selectedFilter and _tempSelectedFilter
     * further down are assigned only after this block. reduce must not run before construction
     * finishes.
     */
    init {
        // Executor responses re-enter through sendEvent, so they follow the same routing as UI
        // events. The callback needs shopProfileReviewState to be assigned by the time the first
        // response arrives.
        shopProfileReviewApiExecutor.addResponseCallback {
            sendEvent(it)
        }

        shopProfileReviewState = ReducerFlow(
                initialState = reviewInitialState,
                reduceState = ::reduce,
                dispatcher = mviDispatcher,
                recordEvent = recordEvent,
        )

        isShopFilterContingency = NearMeAmcsCenter.isShopReviewFilterContingency()
        shopExtraInfo = ShopExtraInfo()
    }

    /**
     * Both reducer and interaction work use Dispatchers.Default and the executor uses
     * Dispatchers.IO. The same repository instance serves the reducer and the executor.
     */
    @Inject
    constructor(
            reviewsRepository: INearMeReviewRepository,
    ) : this(
            reviewInitialState = ShopProfileReviewState(),
            interactionDispatcher = Dispatchers.Default,
            mviDispatcher = Dispatchers.Default,
            likeShareLocalRepository = LikeShareLocalRepositoryImpl(),
            reviewsRepository = reviewsRepository,
            shopProfileReviewApiExecutor = ShopProfileReviewApiExecutor(
                    dispatcher = Dispatchers.IO,
                    reviewsRepository = reviewsRepository,
                    shopProfileReviewPagingExecutor = ShopProfileReviewPagingExecutor(),
            ),
    )

    /**
     * Awaiting the Deferred forces the lazy interaction to be created if it was never used, so
     * cleanup always has an instance to act on.
     */
    private suspend fun cleanUp() {
        reviewInteraction.await().cleanUp()
    }

    /**
     * Built on first access and then shared, so every later await returns the same
     * ReviewInteractionImpl. Its upload trigger goes out as a one-time event through sendEvent's
     * fallback branch into the reducer flow.
     */
    internal val reviewInteraction: Deferred<ReviewInteractionImpl> by lazy {
        viewModelScope.async(interactionDispatcher) {
            ReviewInteractionImpl(
                viewModelScope,
                NearMeAmcsCenter.getInteractionConfig(),
                likeShareLocalRepository = likeShareLocalRepository,
                triggerUploadProcess = {
                    sendEvent(ShopProfileReviewOneTimeEvent.StartAllUploadStatistics)

                },
            )
        }
    }


    /**
     * A blank id, whether empty or whitespace only, falls back to the shop-level id. For example,
     * a review with partnerMerchantId "  " uses shopExtraInfo.partnerMerchantId.
     */
    internal fun ReviewItem.getPartnerMerchantId(): String {
        return partnerMerchantId.ifBlank {
            shopExtraInfo.partnerMerchantId
        }
    }

    internal fun ReviewItem.getPartnerOutletId(): String {
        return partnerOutletId.ifBlank {
            shopExtraInfo.partnerOutletId
        }
    }

    /**
     * A dialog appears only when reviews are already on screen. With an empty list the reducer's
     * error state stands alone.
     */
    private fun handleShowErrorDialog(reviewList: List<ReviewItem>, error: String) {
        if (reviewList.isNotEmpty()) {
            val errorDialogCallback: () -> Unit
            when (error) {
                // Error code -7000 retries the refresh
                "-7000" -> {
                    errorDialogCallback = {
                        sendEvent(
                            ShopProfileReviewEvent.OnRefresh(
                                shopExtraInfo
                            )
                        )
                    }
                }

                else ->
                    errorDialogCallback = { sendEvent(ShopProfileReviewEvent.OnReviewListLoaded) }
            }
            // The dialog's positive action either refreshes again, for -7000, or sends
            // OnReviewListLoaded. That event sets isReviewError only if the list is empty by then.
            sendEvent(
                MviErrorEvent.ShowError(
                    isShow = true,
                    errorCode = error,
                    positiveEvent = errorDialogCallback,
                )
            )
        }
    }


    /**
     * likeStatus is read from the item passed in, which already carries the new state, so the
     * request mirrors what the list now shows.
     */
    private fun likeBackgroundTask(reviewItem: ReviewItem) {
        viewModelScope.launch(interactionDispatcher) {
            val reviewInteraction = reviewInteraction.await()
            with(reviewItem) {
                reviewInteraction.likeAction(
                    reviewId = reviewId,
                    isLike = likeStatus,
                    partnerMerchantId = getPartnerMerchantId(),
                    partnerOutletId = getPartnerOutletId(),
                    reviewerId = reviewerId
                )
            }
        }
    }

    /**
     * Runs on mviDispatcher. Several branches start network work through the executor and then
     * return an interim pagination state that later response events replace.
     */
    private fun reduce(
            currentState: ShopProfileReviewState,
            event: ShopProfileReviewEvent
    ): ShopProfileReviewState {
        when (event) {
            is ShopProfileReviewEvent.InitAllReviews -> {
                shopProfileReviewApiExecutor.initItems(currentState.pagingData, viewModelScope)
            }

            is ShopProfileReviewEvent.OnRefresh -> {
                // Refreshes with the pending filter rather than the committed one, so a retry
                // after UpdateFilter keeps the newly chosen tag.
                shopProfileReviewApiExecutor.refresh(
                    selectedFilter = _tempSelectedFilter,
                    shopExtraInfo = event.shopExtraInfo,
                    coroutineScope = viewModelScope
                )

                return currentState.copy(
                    paginationState = PaginationState.OnRefreshing(true),
                    isReviewError = false
                )
            }

            is ShopProfileReviewEvent.OnLoadMore -> {
                // Paging uses the committed filter and the shopExtraInfo property, so extra pages
                // match the list already shown.
                shopProfileReviewApiExecutor.loadMore(
                    selectedFilter = selectedFilter.value,
                    shopExtraInfo = shopExtraInfo,
                    coroutineScope = viewModelScope
                )

                return currentState.copy(
                    paginationState = PaginationState.OnLoadingMore,
                )
            }

            is ShopProfileReviewEvent.OnLoadedMore -> {
                return currentState.addLoadMoreItems(event.items, event.paginationState)
            }

            is ShopProfileReviewEvent.OnRefreshedError -> {
                // Reverts the pending filter. For example, committed ALL, then UpdateFilter to
                // another tag, then an error leaves both on ALL again.
                _tempSelectedFilter = _selectedFilter.value

                // Called with the list as it was before any clearing below, so the dialog check
                // sees the reviews still on screen.
                handleShowErrorDialog(currentState.reviewItems, event.tabErrorType.status)
                // When isRefreshProfileReview is set, a failed refresh empties the list instead of
                // keeping stale reviews.
                return currentState.onRefreshedError(
                    reviewItems = if (currentState.isRefreshProfileReview) listOf() else currentState.reviewItems,
                    paginationState = event.paginationState
                )
            }

            is ShopProfileReviewEvent.InitReviewData -> {
                // A successful load commits the pending filter, and only then does the exposed
                // selectedFilter change.
                _selectedFilter.value = _tempSelectedFilter
                return currentState.onRefreshed(
                    merchantReview = event.merchantReview, paginationState = event.paginationState,
                    isShopFilterContingency = isShopFilterContingency, pagingData = event.pagingData
                )
            }

            is ShopProfileReviewEvent.PagingStateUpdate -> {
                return currentState.copy(paginationState = event.pagingState)
            }

            is ShopProfileReviewEvent.UpdateFilter -> {
                // Unlike OnRefresh, this starts a refresh without switching paginationState to
                // refreshing, and it returns the state unchanged.
                _tempSelectedFilter = event.filter
                updateSelectedFilter(_tempSelectedFilter, shopExtraInfo)

                return currentState
            }

            is ShopProfileReviewEvent.UpdateShopExtraInfo -> {
                return currentState.copy(shopExtraInfo = event.shopExtraInfo)
            }

            is ShopProfileReviewEvent.GetIsShowScrollPrompt -> {
                // The repository is read synchronously inside the reducer.
                return currentState.copy(isShowScrollPrompt = reviewsRepository.getIsShowScrollPrompt())
            }

            is ShopProfileReviewEvent.SaveIsShowScrollPrompt -> {
                reviewsRepository.saveIsShowScrollPrompt(event.isShowScrollPrompt)
                return currentState.copy(isShowScrollPrompt = event.isShowScrollPrompt)
            }

            is ShopProfileReviewEvent.OnReviewListLoaded -> {
                return currentState.copy(isReviewError = currentState.reviewItems.isEmpty())
            }

            is ShopProfileReviewEvent.ClickLike -> {
                likeBackgroundTask(event.reviewItem)
                // An index outside the list matches no position, so the list comes back unchanged
                // while the background like request still goes out.
                val newReviewList = updateItemState(
                    updateIndex = event.index,
                    reviewList = currentState.reviewItems,
                    updatedReviewItem = event.reviewItem
                )
                return currentState.copy(reviewItems = newReviewList)
            }

            is ShopProfileReviewEvent.RefreshProfileReview -> {
                return currentState.copy(isRefreshProfileReview = event.needRefresh)
            }
        }

        // Reached only by InitAllReviews, because every other branch returns its own state.
        return currentState
    }

    private fun sendReviewEvent(event: ReviewOneTimeEvent) {
        // Only ClickMore is forwarded, carrying its review and reviewer ids. Every other
        // ReviewOneTimeEvent is dropped here.
        when (event) {
            is ReviewOneTimeEvent.ClickMore -> {
                shopProfileReviewState.sendEvent(
                    ShopProfileReviewOneTimeEvent.ClickMore(
                        reviewId = event.reviewId, reviewerId = event.reviewerId
                    )
                )
            }

            else -> Unit
        }
    }

    private fun updateItemState(
            updateIndex: Int,
            reviewList: List<ReviewItem>,
            updatedReviewItem: ReviewItem,
    ): List<ReviewItem> {
        // Builds a new list rather than mutating the current one, so the state copy holds a
        // distinct list instance.
        return reviewList.mapIndexed { index, reviewItem ->
            if (index == updateIndex) updatedReviewItem else reviewItem
        }
    }

    private fun updateSelectedFilter(
            selectedFilter: ReviewFilterTag, shopExtraInfo: ShopExtraInfo
    ) {
        shopProfileReviewApiExecutor.refresh(
            selectedFilter, shopExtraInfo, viewModelScope
        )
    }

    // Review Selected Filter
    private val _selectedFilter = MutableStateFlow(ReviewFilterTag.ALL)
    /**
     * Starts as ReviewFilterTag.ALL and changes only when InitReviewData commits a pending filter.
     */
    val selectedFilter: StateFlow<ReviewFilterTag> = _selectedFilter.asStateFlow()

    /**
     * Holds the filter requested but not yet confirmed by a successful load.
     */
    private var _tempSelectedFilter = _selectedFilter.value

    /**
     * ReviewEvent.ClickLike is rewrapped as the profile event. All other events not matched here
     * go straight to the reducer flow.
     */
    fun sendEvent(event: UiEvent) {
        when (event) {
            is ReviewEvent.ClickLike -> {
                shopProfileReviewState.sendEvent(
                    ShopProfileReviewEvent.ClickLike(
                        index = event.index,
                        reviewItem = event.reviewItem
                    )

                )
            }

            is ReviewOneTimeEvent -> {
                sendReviewEvent(event)
            }

            is ShopProfileReviewOneTimeEvent.CleanUpBackgroundTask -> {
                // Blocks the calling thread until the interaction exists and its cleanup finishes.
                runBlocking {
                    cleanUp()
                }
            }

            else -> {
                shopProfileReviewState.sendEvent(event)
            }
        }
    }


    fun updateShopExtraInfo(shopExtraInfo: ShopExtraInfo) {
        // The property is set synchronously before the event is sent. Code reading shopExtraInfo
        // sees the new value before the reducer copies it into state.
        this.shopExtraInfo = shopExtraInfo
        sendEvent(ShopProfileReviewEvent.UpdateShopExtraInfo(shopExtraInfo))
    }
}
