/*
 * Loads a shop's reviews page by page through a PagingExecutor and turns that executor's results
 * into UiEvents. Refresh and load-more both go through executeApi, which may resolve a GPS
 * location and then launches the paging request on the dispatcher. Each page request calls the
 * review repository with the current user id and the selected filter. The executor reports back
 * through a callback object registered at construction, and that object forwards events through
 * the function passed to addResponseCallback, so that function must be set before any load
 * finishes.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.common.util.getGpsLocation
import my.com.dorrevia.common.util.isLocationAvailable
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.common.util.toTabErrorType
import my.com.dorrevia.merchant.common.util.getUserId
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.IPaginationExecutorCallBack
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

class ShopProfileReviewApiExecutor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val reviewsRepository: INearMeReviewRepository,
    private val shopProfileReviewPagingExecutor: PagingExecutor<ReviewItem>,
) {

    /**
     * Cached coordinates, filled from the first GPS result when none are available and cleared on
     * each refresh.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null

    /**
     * Starts true, and nothing here sets it false; when false, executeApi skips the location
     * lookup and passes GpsData(0.0, 0.0).
     */
    private var requiredToGetLocation = true
    /**
     * Reading this before addResponseCallback runs throws UninitializedPropertyAccessException, so
     * every pagination callback depends on that call having happened.
     */
    private lateinit var sendEvent: (UiEvent) -> Unit

    init {
        // Registered once per instance, so every result the shared executor reports flows through
        // the events below.
        shopProfileReviewPagingExecutor.addPaginationExecutorCallBack(onPaginationCallback())
    }

    // Resolves the location first when needed, then runs the task on the dispatcher
    private fun executeApi(
        isRefresh: Boolean = false,
        coroutineScope: CoroutineScope,
        task: suspend (GpsData) -> Unit,
    ) {
        // Clearing the cache makes a refresh pass null coordinates to getGpsLocation instead of
        // the values kept from earlier calls.
        if(isRefresh) {
            this.longitude = null
            this.latitude = null
        }
        if (requiredToGetLocation) {
            getGpsLocation(longitude, latitude) { gpsData ->
                if (!isLocationAvailable(longitude, latitude)) {
                    // Coordinates are stored only when none are available yet, so later GPS
                    // results do not replace the first stored pair until a refresh clears it.
                    longitude = gpsData.longitude
                    latitude = gpsData.latitude
                }
                // The task runs inside the location callback, so the request starts only after a
                // location has been delivered.
                coroutineScope.launch(dispatcher) {
                    task.invoke(gpsData)
                }
            }
        } else {
            coroutineScope.launch(dispatcher) {
                task.invoke(GpsData(0.0, 0.0))
            }
        }
    }

    /**
     * The executor calls this with its own page and pageSize. A null repository reply throws
     * NullPointerException here, and the exception goes back to the paging executor's task.
     */
    suspend fun getMerchantReview(
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL,
        page: Int,
        pageSize: Int,
    ): PaginationResult<PagingData<ReviewItem>> {
        val userId = getUserId()
        return reviewsRepository.getShopProfileReviews(
            page = page,
            pageSize = pageSize,
            shopExtraInfo = shopExtraInfo,
            selectedFilter = selectedFilter,
            userId = userId
        )!!.toPaginationResult()
    }

    /**
     * Each load type is turned into its own event, so the screen can tell a first load, a refresh
     * and an appended page apart.
     */
    private fun onPaginationCallback() = object : IPaginationExecutorCallBack<ReviewItem> {

        override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
            when (paginationState.loadType) {
                // A failed first load or refresh is converted to a tab error type, so the screen
                // can show an error state in place of the list.
                PagingLoadType.INIT, PagingLoadType.REFRESH -> {
                    val type = paginationState.paginationErrorState.toTabErrorType()
                    sendEvent.invoke(ShopProfileReviewEvent.OnRefreshedError(type, paginationState))
                }
                // A failed load-more only updates the paging state, and items already shown stay
                // as they are.
                PagingLoadType.LOAD_MORE -> {
                    sendEvent.invoke(ShopProfileReviewEvent.PagingStateUpdate(paginationState))
                }
            }
        }

        override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<ReviewItem>) {
            // Unchecked cast: any other PagingData type throws ClassCastException here.
            val pagingData = paginationState.pagingData as MerchantReviewPagingData<ReviewItem>

            when (paginationState.loadType) {
                // An INIT result only updates the paging state and builds no review summary.
                PagingLoadType.INIT -> {
                    sendEvent.invoke(ShopProfileReviewEvent.PagingStateUpdate(paginationState))
                }
                // A refresh rebuilds the whole MerchantReview, counts and filters included, from
                // the first page returned.
                PagingLoadType.REFRESH -> {
                    val data = pagingData

                    sendEvent.invoke(
                        ShopProfileReviewEvent.InitReviewData(
                            MerchantReview(
                                totalAvailableReview = data.totalAvailableReview,
                                totalWithMediaReviews = data.totalWithMediaReviews,
                                merchantId = data.merchantId,
                                outletId = data.outletId,
                                tpa = data.tpa,
                                reviewFilters = data.reviewFilters,
                                reviews = data.items,
                                pagination = data.paginationData
                            ),
                            pagingData,
                            paginationState
                        )
                    )
                }
                // Only the new page's items are sent, for the screen to append.
                PagingLoadType.LOAD_MORE -> {
                    val data = pagingData
                    sendEvent.invoke(
                        ShopProfileReviewEvent.OnLoadedMore(
                            data.items,
                            paginationState
                        )
                    )
                }
            }
        }

        override fun updateRefreshLayoutState(paginationState: PaginationState) {
            sendEvent.invoke(
                ShopProfileReviewEvent.PagingStateUpdate(paginationState)
            )
        }
    }

    fun addResponseCallback(callback: (UiEvent) -> Unit) {
        this.sendEvent = callback
    }

    /**
     * Seeds the executor with a page that is already loaded, without calling the repository.
     */
    fun initItems(
        pagingData: MerchantReviewPagingData<ReviewItem>,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch(dispatcher) {
            shopProfileReviewPagingExecutor.initItems(pagingData)
        }
    }

    fun loadMore(
        selectedFilter: ReviewFilterTag,
        shopExtraInfo: ShopExtraInfo,
        coroutineScope: CoroutineScope
    ) {
        // No isRefresh flag, so coordinates cached earlier are passed on to getGpsLocation.
        executeApi(coroutineScope = coroutineScope) {
            shopProfileReviewPagingExecutor.executeLoadMore(
                task = { page, pageSize ->
                    getMerchantReview(
                        shopExtraInfo = shopExtraInfo,
                        selectedFilter = selectedFilter,
                        page = page,
                        pageSize = pageSize
                    )
                },
                pageSize = 12
            )
        }
    }

    fun refresh(
        selectedFilter: ReviewFilterTag,
        shopExtraInfo: ShopExtraInfo,
        coroutineScope: CoroutineScope
    ) {
        // Page and pageSize go to getMerchantReview by position after the named arguments, which
        // Kotlin allows because they are in declared order.
        executeApi(isRefresh = true, coroutineScope = coroutineScope) {
            shopProfileReviewPagingExecutor.executeRefresh(
                task = { page, pageSize ->
                    getMerchantReview(
                        shopExtraInfo = shopExtraInfo,
                        selectedFilter = selectedFilter, page, pageSize
                    )
                },
                pageSize = 12
            )
        }
    }

}
