/*
 * Loads a brand's shop-profile reviews page by page and turns each paging outcome into a UI event.
 * Callers invoke loadMore or refresh; both pass through executeApi, which may first request a GPS
 * fix and then launches, on the dispatcher, a call into the shared PagingExecutor, whose page task
 * fetches reviews from the repository. The executor reports back through the callback registered
 * at construction, which maps each load type and its success or error to a ShopProfileReviewEvent
 * handed to sendEvent. addResponseCallback must therefore run before any load completes, and the
 * cached coordinates are shared by all calls.
 */
package my.com.dorrevia.near_me.ui.review.all_review.data

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.common.util.getGpsLocation
import my.com.dorrevia.common.util.isLocationAvailable
import my.com.dorrevia.common.utils.toTabErrorType
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent
import my.com.dorrevia.near_me.ui.review.all_review.respository.MerchantReviewPagingData
import my.com.dorrevia.near_me.ui.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.IPaginationExecutorCallBack
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

/**
 * Executes shop profile reviews API calls with pagination support
 * Supports initial load, load more, and refresh operations
 */
class ShopProfileReviewApiExecutor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val reviewsRepository: INearMeReviewRepository,
    private val shopProfileReviewPagingExecutor: PagingExecutor<ReviewItem>,
) {
    /**
     * Decides in executeApi whether a GPS lookup runs before the task; when false, the task
     * receives a GpsData of 0.0, 0.0 instead.
     */
    private var requiredToGetLocation = true
    /**
     * Cached coordinates, null until a lookup supplies them and reset to null on every refresh;
     * longitude and latitude are always written together.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null

    init {
        // Registered once at construction, so every result the executor reports for loads started
        // here goes through the same event mapping below.
        shopProfileReviewPagingExecutor.addPaginationExecutorCallBack(onPaginationCallback())
    }

    /**
     * Executes API request with optional GPS location fetching
     * 
     * @param isRefresh Whether this is a refresh operation
     * @param coroutineScope Coroutine scope for API execution
     * @param task Suspend function to execute with GPS data
     */
    private fun executeApi(
        isRefresh: Boolean = false,
        coroutineScope: CoroutineScope,
        task: suspend (gps: GpsData) -> Unit
    ) {
        // A refresh clears the cached coordinates before the lookup, so values from an earlier
        // load are not passed to getGpsLocation.
        if (isRefresh) {
            longitude = null
            latitude = null
        }
        if (requiredToGetLocation) {
            getGpsLocation(longitude, latitude) {
                // Coordinates are stored only when isLocationAvailable rejects the cached pair, so
                // a position cached earlier is kept across load-more calls until the next refresh
                // clears it.
                if (!isLocationAvailable(longitude, latitude)) {
                    longitude = it.longitude
                    latitude = it.latitude
                }
                // The task runs in a new coroutine on the dispatcher, IO by default, so executeApi
                // itself never waits for the request to finish.
                coroutineScope.launch(dispatcher) {
                    task(it)
                }
            }
        } else {
            coroutineScope.launch(dispatcher) {
                task(GpsData(latitude = 0.0, longitude = 0.0))
            }
        }
    }

    /**
     * Fetches merchant reviews from repository and converts to pagination result
     * 
     * @param brandId Brand identifier
     * @param selectedFilter Currently selected filter tag
     * @param page Current page index
     * @param pageSize Number of items per page
     */
    private suspend fun getMerchantReview(
        brandId: String,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL,
        page: Int,
        pageSize: Int,
    ): PaginationResult<PagingData<ReviewItem>> {
        // Arguments go positionally in the order pageSize, page, brandId, filter; page and
        // pageSize are both Int, so swapping them would still compile. The repository result is
        // converted into the PaginationResult shape PagingExecutor expects.
        return reviewsRepository.getShopProfileReviews(
            pageSize,
            page,
            brandId,
            selectedFilter,
        ).toPaginationResult()
    }

    /**
     * Callback handler for pagination executor events
     */
    private fun onPaginationCallback() =
        object : IPaginationExecutorCallBack<ReviewItem> {
            override fun updateRefreshLayoutState(paginationState: PaginationState) {
                // Plain state changes are forwarded unchanged as PagingStateUpdate.
                sendEvent(ShopProfileReviewEvent.PagingStateUpdate(paginationState))
            }

            override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<ReviewItem>) {
                // Assumes the executor holds a MerchantReviewPagingData, which carries the review
                // summary fields; any other PagingData class makes this cast throw
                // ClassCastException.
                val pagingData = paginationState.pagingData as MerchantReviewPagingData<ReviewItem>
                when (paginationState.loadType) {
                    // A later page delivers only its new items, together with the state, for
                    // appending.
                    PagingLoadType.LOAD_MORE -> {
                        sendEvent(
                            ShopProfileReviewEvent.OnLoadedMore(
                                pagingData.items,
                                paginationState
                            )
                        )
                    }

                    // A refresh replaces the screen state, so a full MerchantReview summary with
                    // totals, filters, ids and the loaded reviews is rebuilt from the paging data.
                    PagingLoadType.REFRESH -> {
                        sendEvent(
                            ShopProfileReviewEvent.InitReviewData(
                                pagingData = pagingData,
                                paginationState = paginationState,
                                merchantReview = MerchantReview(
                                    totalAvailableReview = pagingData.totalAvailableReview,
                                    reviewFilters = pagingData.reviewFilters,
                                    outletId = pagingData.outletId,
                                    tpa = pagingData.tpa,
                                    totalWithMediaReviews = pagingData.totalWithMediaReviews,
                                    merchantId = pagingData.merchantId,
                                    reviews = pagingData.items,
                                    pagination = pagingData.paginationData,
                                )
                            )
                        )
                    }

                    // An INIT success only updates paging state, with no review payload attached.
                    PagingLoadType.INIT -> {
                        sendEvent(ShopProfileReviewEvent.PagingStateUpdate(paginationState))
                    }
                }
            }

            override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
                // INIT and REFRESH failures both surface as OnRefreshedError with a tab error
                // type, while a failed LOAD_MORE sends only a PagingStateUpdate.
                when (paginationState.loadType) {
                    PagingLoadType.INIT -> {
                        sendEvent(
                            ShopProfileReviewEvent.OnRefreshedError(
                                tabErrorType = paginationState.paginationErrorState.toTabErrorType(),
                                paginationState = paginationState
                            )
                        )
                    }

                    PagingLoadType.REFRESH -> {
                        sendEvent(
                            ShopProfileReviewEvent.OnRefreshedError(
                                tabErrorType = paginationState.paginationErrorState.toTabErrorType(),
                                paginationState = paginationState
                            )
                        )
                    }

                    PagingLoadType.LOAD_MORE -> {
                        sendEvent(ShopProfileReviewEvent.PagingStateUpdate(paginationState))
                    }
                }
            }
        }

    /**
     * Adds callback for UI events
     * 
     * @param callback Function to handle UI events
     */
    fun addResponseCallback(callback: (event: UiEvent) -> Unit) {
        // Replaces any earlier callback. It must be called before the first executor result,
        // because sendEvent is lateinit and reading it unassigned throws
        // UninitializedPropertyAccessException.
        sendEvent = callback
    }

    /**
     * Initializes review items with existing data
     * 
     * @param pagingData Initial paging data
     * @param coroutineScope Coroutine scope for initialization
     */
    fun initItems(
        pagingData: MerchantReviewPagingData<ReviewItem>,
        coroutineScope: CoroutineScope
    ) {
        // Seeds the executor with reviews already loaded elsewhere, without calling the repository
        // or looking up GPS.
        coroutineScope.launch(dispatcher) {
            shopProfileReviewPagingExecutor.initItems(pagingData)
        }
    }

    /**
     * Loads more review items for pagination
     * 
     * @param selectedFilter Currently selected filter tag
     * @param brandId Brand identifier
     * @param coroutineScope Coroutine scope for API call
     */
    fun loadMore(
        selectedFilter: ReviewFilterTag,
        brandId: String,
        coroutineScope: CoroutineScope
    ) {
        // No isRefresh here, so cached coordinates are reused; the executor supplies the next page
        // index, and each request asks for 12 reviews.
        executeApi(coroutineScope = coroutineScope) {
            shopProfileReviewPagingExecutor.executeLoadMore(
                task = { pageIndex, pageSize ->
                    getMerchantReview(
                        brandId = brandId,
                        page = pageIndex,
                        pageSize = pageSize,
                        selectedFilter = selectedFilter
                    )
                },
                pageSize = 12
            )
        }
    }

    /**
     * Refreshes the review list
     * 
     * @param selectedFilter Currently selected filter tag
     * @param brandId Brand identifier
     * @param coroutineScope Coroutine scope for API call
     */
    fun refresh(
        selectedFilter: ReviewFilterTag,
        brandId: String,
        coroutineScope: CoroutineScope,
    ) {
        // Uses the same page size of 12 as loadMore; with page-indexed requests, differing sizes
        // would skip or repeat reviews when loading more after a refresh.
        executeApi(coroutineScope = coroutineScope, isRefresh = true) {
            shopProfileReviewPagingExecutor.executeRefresh(
                task = { pageIndex, pageSize ->
                    getMerchantReview(
                        brandId = brandId,
                        page = pageIndex,
                        pageSize = pageSize,
                        selectedFilter = selectedFilter
                    )
                },
                isShowRefreshPlaceHolder = true,
                pageSize = 12
            )
        }
    }

    /**
     * Target of every event built in the pagination callback; assigned only through
     * addResponseCallback.
     */
    private lateinit var sendEvent: (event: UiEvent) -> Unit
}
