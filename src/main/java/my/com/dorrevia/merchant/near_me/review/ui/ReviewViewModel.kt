/*
 * Drives a review feed that lists nearby discover reviews by location or, when a page destination
 * is saved in SavedStateHandle, a shop's reviews or the user's own. sendEvent routes statistic
 * events straight to the impression or like/share recorders and feeds the rest to a ReducerFlow,
 * whose reduce returns the new ReviewState and starts side effects. Refresh and load more go
 * through executeApi, which may fetch a GPS fix, then through the PagingExecutor, whose callback
 * turns each result back into a ReviewEvent for a second pass through reduce. Both recorders are
 * built in coroutines and awaited before each use.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.common.util.getGpsLocation
import my.com.dorrevia.common.util.gpsAllGranted
import my.com.dorrevia.common.util.isLocationAvailable
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isExplore
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isMyReviews
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isShops
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ReviewType.Companion.getTypeAsPrefix
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.common.util.getUserId
import my.com.dorrevia.merchant.common.util.toTabErrorType
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewState
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.merchant.near_me.statistic.impression.ReviewImpressionImpl
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.IImpressionLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.ImpressionLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ImpressionMediaType
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.ILikeShareLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.LikeShareLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.IReviewImpression
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.ReviewInteractionImpl
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.IPaginationExecutorCallBack
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

private const val TAG = "DISCOVER_PAGING"

/**
 * The primary constructor takes every collaborator, including dispatchers, initial state, local
 * repositories and paging executor; the injected constructor below fills all but the saved state
 * and repository with defaults.
 */
@HiltViewModel
class ReviewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val discoverRepo: INearMeReviewRepository,
    private val dispatcher: CoroutineDispatcher,
    private val interactionDispatcher: CoroutineDispatcher,
    private val initialState: ReviewState,
    // --- Section Like Handler ---
    private val likeShareLocalRepository: ILikeShareLocalRepository,
    // --- Section Impression Handler ---
    private val impressionLocalRepository: IImpressionLocalRepository,
    private val discoverPagingExecutor: PagingExecutor<ReviewItem>
) : ViewModel() {

    /**
     * Defaults are IO for API tasks and like/share recording, Default for recorder work, an empty
     * ReviewState, and a paging executor whose first page index is 1, so the first request asks
     * for page 1.
     */
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        discoverRepo: INearMeReviewRepository
    ) : this(
        savedStateHandle,
        discoverRepo,
        Dispatchers.IO,
        Dispatchers.Default,
        ReviewState(),
        LikeShareLocalRepositoryImpl(),
        ImpressionLocalRepositoryImpl(),
        PagingExecutor<ReviewItem>(firstPageIndex = 1)
    )

    /**
     * True on first entry and after resetState; FirstInitRefresh clears it once location
     * permissions are granted and the forced refresh starts.
     */
    private var isRefresh: Boolean = true
    /**
     * Set at the same moment isRefresh is cleared; resetState leaves it set.
     */
    private var isInit: Boolean = false
    /**
     * Cached coordinates: a forced refresh clears them and the next GPS fix fills them, so load
     * more requests reuse the location of the last refresh.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    private val postDateUtil = PostDateUtil()
    /**
     * loadMore sets this to false on pages with a destination; until then even those pages fetch
     * GPS on refresh. When false, executeApi passes a zero GpsData instead.
     */
    private var requiredToGetLocation: Boolean = true
    /**
     * Read once at construction and sent with every discover listing request.
     */
    private val isPaidContentOn = NearMeAmcsCenter.isPaidContentOn()
    /**
     * Read once from the saved ReviewDetail; null when none was saved.
     */
    private val focusItemIndex = getReviewDetail()?.focusItemIndex
    /**
     * Lazy, so the async build starts on first access and later accesses share the same Deferred.
     * Its callback emits StartInteractionUploadStatistic, which sendEvent passes on to the reducer
     * flow.
     */
    private val reviewInteraction: Deferred<ReviewInteractionImpl> by lazy {
        viewModelScope.async(interactionDispatcher) {
            ReviewInteractionImpl(
                coroutineScope = viewModelScope,
                merchantBackgroundConfig = NearMeAmcsCenter.getInteractionConfig(),
                likeShareLocalRepository = likeShareLocalRepository,
            ) {
                sendEvent(ReviewOneTimeEvent.StartInteractionUploadStatistic())
            }
        }
    }

    /**
     * Unlike the like/share recorder, this one starts building at construction. Its callback
     * likewise emits StartImpressionUploadStatistic through sendEvent.
     */
    private val impressionInteraction: Deferred<IReviewImpression> = viewModelScope.async(interactionDispatcher) {
        ReviewImpressionImpl(
            coroutineScope = viewModelScope,
            merchantBackgroundConfig = NearMeAmcsCenter.getImpressionConfig(),
            impressionLocalRepository = impressionLocalRepository
        ) {
            sendEvent(ReviewOneTimeEvent.StartImpressionUploadStatistic())
        }
    }

    /**
     * Every event not handled directly in sendEvent arrives here and is applied by reduce against
     * the current state.
     */
    private val reviewState: IReducerFlow<ReviewState, ReviewEvent, ReviewOneTimeEvent> =
        ReducerFlow(
            initialState,
            ::reduce,
        )

    /**
     * Read once at construction; isZoomImageDisabled() returns this cached value.
     */
    private val isZoomImageDisabled = NearMeAmcsCenter.isZoomImageContingency()

    /**
     * Impression cleanup finishes before like/share cleanup; awaiting reviewInteraction starts its
     * build if nothing has used it yet.
     */
    private suspend fun cleanUp() {
        impressionInteraction.await().cleanUp()
        reviewInteraction.await().cleanUp()
    }

    /**
     * Registered once per instance, after reviewState exists, because every callback routes
     * through sendEvent into the reducer flow.
     */
    init {
        discoverPagingExecutor.addPaginationExecutorCallBack(onPaginationCallback())
    }

    /**
     * Runs task on dispatcher with a location: a GPS fix while requiredToGetLocation is true,
     * otherwise GpsData(0.0, 0.0). getGpsLocation receives the cached coordinates and calls back
     * with the fix it used.
     */
    private fun executeApi(isRefresh: Boolean = false, task: suspend (GpsData) -> Unit) {

        // The parameter shadows the isRefresh field; a forced refresh drops the cached coordinates
        // so the next fix replaces them.
        if (isRefresh) {
            longitude = null
            latitude = null
        }

        if (requiredToGetLocation) {
            getGpsLocation(longitude, latitude) { gpsData ->
                if (!isLocationAvailable(longitude, latitude)) {
                    // The fix is cached only when isLocationAvailable rejects the stored pair, so
                    // a stored location is kept across load more calls.
                    this@ReviewViewModel.longitude = gpsData.longitude
                    this@ReviewViewModel.latitude = gpsData.latitude
                }
                // The task runs on dispatcher, whatever thread delivers the location callback.
                viewModelScope.launch(dispatcher) {
                    task.invoke(gpsData)
                }
            }
        } else {
            // Reached only after loadMore on a page with a destination, and those branches of
            // refresh and loadMore ignore gpsData, so the zero pair does not reach a discover
            // request.
            viewModelScope.launch(dispatcher) {
                task.invoke(GpsData(0.0, 0.0))
            }
        }

    }

    /**
     * Sends the like status of the event's item, the same item that replaces the list entry in
     * reduce, to the recorder; partner ids fall back to the saved shop info when blank.
     */
    private fun likeBackgroundTask(reviewItem: ReviewItem) {
        // call background task for local like repository
        viewModelScope.launch(dispatcher) {
            reviewInteraction.await().likeAction(
                reviewId = reviewItem.reviewId,
                isLike = reviewItem.likeStatus,
                partnerMerchantId = getPartnerMerchantId(reviewItem),
                partnerOutletId = getPartnerOutletId(reviewItem),
                reviewerId = reviewItem.reviewerId
            )
        }
    }

    /**
     * Maps each paging executor outcome to a ReviewEvent by load type, so list and pagination
     * changes happen only in reduce.
     */
    private fun onPaginationCallback(): IPaginationExecutorCallBack<ReviewItem> {
        return object : IPaginationExecutorCallBack<ReviewItem> {
            override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
                when (paginationState.loadType) {
                    PagingLoadType.INIT,
                    PagingLoadType.REFRESH -> {
                        // A failed first load or refresh replaces the page with an embedded error
                        // screen of the mapped tab error type.
                        val tabErrorType = paginationState.paginationErrorState.toTabErrorType()
                        sendEvent(
                            ReviewEvent.OnRefreshedError(
                                isShowEmbeddedErrorScreen = true,
                                tabErrorType = tabErrorType,
                                paginationState = paginationState
                            )
                        )
                    }

                    // A failed load more only updates pagination state, so items already shown
                    // stay.
                    PagingLoadType.LOAD_MORE -> {
                        sendEvent(ReviewEvent.PagingStateUpdate(paginationState))
                    }
                }
            }

            override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<ReviewItem>) {
                val pagingData = paginationState.pagingData
                when (paginationState.loadType) {
                    PagingLoadType.INIT,
                    PagingLoadType.REFRESH -> {
                        // First load and refresh hand the page's items to onRefreshed; load more
                        // hands them to addLoadMoreItems.
                        sendEvent(
                            ReviewEvent.OnRefreshedList(
                                items = pagingData.items,
                                paginationState = paginationState
                            )
                        )
                    }
                    PagingLoadType.LOAD_MORE -> {
                        sendEvent(
                            ReviewEvent.OnLoadedMore(
                                items = pagingData.items,
                                paginationState = paginationState
                            )
                        )
                    }
                }
            }

            override fun updateRefreshLayoutState(paginationState: PaginationState) {
                // Any other executor state change only replaces paginationState through the
                // reducer.
                sendEvent(ReviewEvent.PagingStateUpdate(paginationState))
            }
        }
    }

    /**
     * Both uploads run in one coroutine, so the impression upload starts only after the like/share
     * triggerUpload returns.
     */
    private fun triggerAllUploadProcess() {
        viewModelScope.launch(interactionDispatcher) {
            reviewInteraction.await().triggerUpload()
            impressionInteraction.await().triggerUpload()
        }
    }

    /**
     * Returns the next state for each event. Several branches also start work (requests,
     * recording, uploads) whose results come back later as further events. Unlisted events keep
     * the state.
     */
    private fun reduce(currentState: ReviewState, event: ReviewEvent): ReviewState = when (event) {
        is ReviewEvent.ClickLike -> {
            likeBackgroundTask(event.reviewItem)
            // Replaces only the entry at event.index. With 5 items and index 2, the third item
            // becomes event.reviewItem and the rest keep their objects; an index outside 0..4
            // leaves the list as it is, though the like is still recorded.
            val reviewList =
                currentState.reviewItems.toMutableList().mapIndexed { index, reviewItem ->
                    if (index == event.index) {
                        event.reviewItem
                    } else {
                        reviewItem
                    }
                }.toList()
            val newState = currentState.copy(
                reviewItems = reviewList
            )
            newState
        }

        is ReviewEvent.ClickShare -> {
            // State is unchanged. The share is recorded, then OpenShareSheet is emitted, with
            // MERCHANT as the type when the item has no reviewTag.
            val reviewItem = event.review
            shareBackgroundTask(event.review)
            val shareEvent = ReviewOneTimeEvent.OpenShareSheet(
                reviewItem.reviewId,
                reviewItem.reviewTag ?: ReviewType.MERCHANT,
                reviewItem.merchantName
            )
            sendEvent(shareEvent)
            currentState
        }

        is ReviewEvent.FirstInitRefresh -> {
            // Has effect on first entry or after resetState, when isRefresh is true; once the
            // initial refresh starts, repeated events return the state unchanged.
            if (isRefresh) {
                // Without every location permission no request is made: only the refreshing state
                // is shown, and isRefresh stays true so the next FirstInitRefresh tries again.
                if (!gpsAllGranted()) {
                    val loadingState = PaginationState.OnRefreshing(true)
                    val newState = currentState.copy(
                        paginationState = loadingState
                    )
                    newState
                } else {
                    // The flags change before refresh so a repeat event is ignored; the forced
                    // refresh drops cached coordinates and shows the placeholder.
                    isRefresh = false
                    isInit = true
                    refresh(isForceRefresh = true, isShowRefreshPlaceHolder = true)
                    currentState
                }
            } else {
                if (!isInit) {
                    isInit = true
                    refresh(isForceRefresh = false, isShowRefreshPlaceHolder = true)
                    currentState
                } else {
                    currentState
                }
            }
        }

        is ReviewEvent.RefreshList -> {
            // Uploads pending statistics, then refreshes, with the placeholder only when no items
            // are shown. It differs from OnPullDownRefresh only in the flag given to OnRefreshing.
            triggerAllUploadProcess()
            val isEmpty = reviewState.value.reviewItems.isEmpty()
            refresh(true, isShowRefreshPlaceHolder = isEmpty)
            val newState = currentState.copy(
                paginationState = PaginationState.OnRefreshing(true)
            )
            newState
        }

        is ReviewEvent.OnLoadMore -> {
            // No state change here; the result arrives through the paging callback as OnLoadedMore
            // or PagingStateUpdate.
            loadMore()
            currentState
        }

        is ReviewEvent.OnLoadedMore -> {
            currentState.addLoadMoreItems(event.items, event.paginationState)
        }

        is ReviewEvent.OnPullDownRefresh -> {
            triggerAllUploadProcess()
            val isEmpty = reviewState.value.reviewItems.isEmpty()
            refresh(true, isShowRefreshPlaceHolder = isEmpty)
            val newState = currentState.copy(
                paginationState = PaginationState.OnRefreshing(false)
            )
            newState
        }

        is ReviewEvent.OnRefreshedError -> {
            currentState.onRefreshedError(
                event.isShowEmbeddedErrorScreen,
                event.tabErrorType,
                event.paginationState
            )
        }

        is ReviewEvent.OnRefreshedList -> {
            currentState.onRefreshed(
                items = event.items,
                paginationState = event.paginationState
            )
        }

        is ReviewEvent.PagingStateUpdate -> {
            // Replaces only paginationState; items and page flags stay.
            val newState = currentState.copy(
                paginationState = event.pagingState
            )
            newState
        }
        is ReviewEvent.NavigateTo -> {
            // Each flag comes from its own predicate on the destination, so all three are
            // recomputed together on every navigation.
            currentState.copy(
                pageState = currentState.pageState.copy(
                    isExploreReview = event.destination.isExplore(),
                    isShopReview = event.destination.isShops(),
                    isProfileReview = event.destination.isMyReviews()
                )
            )
        }

        else -> currentState
    }

    /**
     * pageDestination is read when the task runs. With a destination it loads review history using
     * the saved shop info, or an empty ShopExtraInfo when none is saved; otherwise it loads the
     * discover listing near gpsData.
     */
    private fun refresh(isForceRefresh: Boolean = false, isShowRefreshPlaceHolder: Boolean) {
        executeApi(isForceRefresh) { gpsData ->
            if(pageDestination != null){
                val isMerchant = isMerchantReview()
                val shopExtraInfo = getShopExtraInfo()?: ShopExtraInfo()
                onRefresh(isMerchant, shopExtraInfo, isShowRefreshPlaceHolder)
            } else{
                onRefresh(gpsData, isShowRefreshPlaceHolder)
            }
        }
    }

    private fun shareBackgroundTask(reviewItem: ReviewItem) {
        viewModelScope.launch(dispatcher) {
            reviewInteraction.await().shareAction(
                reviewId = reviewItem.reviewId,
                partnerMerchantId = getPartnerMerchantId(reviewItem),
                partnerOutletId = getPartnerOutletId(reviewItem),
                reviewerId = reviewItem.reviewerId
            )
        }
    }

    private suspend fun onRefresh(
        isMerchantReviews: Boolean = true,
        shopExtraInfo: ShopExtraInfo,
        isShowRefreshPlaceHolder: Boolean
    ) {
        // Both refresh paths ask for pages of 12 items; the executor supplies page and pageSize to
        // the fetch lambda.
        discoverPagingExecutor.executeRefresh(
            { page, pageSize ->
                getReviewsHistory(isMerchantReviews, shopExtraInfo, page, pageSize)
            },
            isShowRefreshPlaceHolder,
            pageSize = 12
        )
    }


    private suspend fun onRefresh(
        gpsData: GpsData,
        isShowRefreshPlaceHolder: Boolean
    ) {
        discoverPagingExecutor.executeRefresh(
            { page, pageSize ->
                getReviewItems(page, pageSize, gpsData)
            },
            isShowRefreshPlaceHolder,
            pageSize = 12
        )
    }

    /**
     * This is not a forced call, so cached coordinates are kept and discover pages continue from
     * the location of the last refresh.
     */
    private fun loadMore() {
        requiredToGetLocation = pageDestination == null
        executeApi{ gpsData ->
            if(pageDestination != null){
                val isMerchant = isMerchantReview()
                val shopExtraInfo = getShopExtraInfo()?: ShopExtraInfo()
                onLoadMore(isMerchant, shopExtraInfo)
            } else{
                onLoadMore(gpsData)
            }
        }
    }

    private suspend fun onLoadMore(gpsData: GpsData = GpsData(0.0, 0.0)) {
        // Load more uses the same page size of 12 as refresh.
        discoverPagingExecutor.executeLoadMore(
            { page, pageSize ->
                getReviewItems(page, pageSize, gpsData)
            },
            12
        )
    }

    private suspend fun onLoadMore(
        isMerchantReviews: Boolean = true,
        shopExtraInfo: ShopExtraInfo
    ) {
        discoverPagingExecutor.executeLoadMore(
            { page, pageSize ->
                getReviewsHistory(isMerchantReviews, shopExtraInfo, page, pageSize)
            },
            12
        )
    }

    /**
     * Seeds the executor with already loaded paging data, running on dispatcher.
     */
    fun init(paging: PagingData<ReviewItem>) {
        viewModelScope.launch(dispatcher) {
            discoverPagingExecutor.initItems(paging)
        }
    }

    /**
     * Fetches one discover page for the current user with the paid content flag and the location,
     * converted for the paging executor.
     */
    private suspend fun getReviewItems(
        page: Int,
        pageSize: Int,
        gpsData: GpsData,
    ): PaginationResult<PagingData<ReviewItem>> {
        val customerId = getUserId()
        return discoverRepo.getDiscoverListing(
            pageSize = pageSize,
            page = page,
            userId = customerId,
            paidContentFlag = isPaidContentOn,
            gpsData = gpsData
        )!!.toPaginationResult()
    }

    private suspend fun getReviewsHistory(
        isMerchant: Boolean,
        shopExtraInfo: ShopExtraInfo,
        page: Int,
        pageSize: Int
    ): PaginationResult<PagingData<ReviewItem>> {
        // Example: destination SHOP_REVIEW gives the saved shop's reviews; any other non-null
        // destination gives the user's own reviews.
        return if (isMerchant) {
            getMerchantReview(shopExtraInfo, page, pageSize)
        } else {
            getUserReview(page, pageSize)
        }
    }

    private suspend fun getMerchantReview(
        shopExtraInfo: ShopExtraInfo,
        page: Int,
        pageSize: Int
    ): PaginationResult<PagingData<ReviewItem>> {
        val customerId = getUserId()
        return discoverRepo.getMerchantReviews(
            pageSize = pageSize,
            page = page,
            userId = customerId,
            shopExtraInfo = shopExtraInfo
        )!!.toPaginationResult()
    }

    private suspend fun getUserReview(
        page: Int,
        pageSize: Int
    ): PaginationResult<PagingData<ReviewItem>> {
        val customerId = getUserId()
        return discoverRepo.getUserMyReviews(
            pageSize = pageSize,
            page = page,
            userId = customerId
        )!!.toPaginationResult()
    }

    /**
     * Saved arguments are read under fixed keys on each call and are null when absent.
     */
    private fun getReviewDetail(): ReviewDetail? = savedStateHandle
        .get<ReviewDetail>("nearMeReviewDetail")

    private fun getShopExtraInfo(): ShopExtraInfo? = savedStateHandle
        .get<ShopExtraInfo>("nearMeShopExtraInfo")

    /**
     * Read on every access rather than cached; null selects the location-based discover listing.
     */
    val pageDestination: ReviewPage?
        get() = savedStateHandle.get<ReviewPage>("nearMeReviewDetailDestination")

    private fun isMerchantReview() = pageDestination == ReviewPage.SHOP_REVIEW

    fun getFocusItemIndex() = this.focusItemIndex

    fun getPostDateUtil() = this.postDateUtil

    /**
     * Exposes the reducer flow that holds the current ReviewState.
     */
    fun getReviewState() = reviewState

    /**
     * Stores false through the same repository whose getIsShowGuide is checked in isNeedShowGuide.
     */
    fun dismissGuide() {
        discoverRepo.saveIsShowGuide(false)
    }

    /**
     * Builds the share URL from the configured base. For example, reviewId 42 gives
     * <base>?post=<type prefix>42.
     */
    fun generateShareLink(reviewId: String, reviewType: ReviewType): String {
        return "${NearMeAmcsCenter.getNearMeShareUrl()}?post=${reviewType.getTypeAsPrefix()}$reviewId"
    }

    /**
     * Video wins over everything else. Otherwise non-blank text and images decide: both give
     * TEXT_WITH_IMAGE, text only gives TEXT, images only give IMAGE, and neither gives NOT_VALID.
     */
    private fun getImpressionType(reviewItem: ReviewItem): ImpressionMediaType =
        when (reviewItem.hasVideoContent()) {
            true -> {
                ImpressionMediaType.VIDEO
            }

            else -> {
                when (reviewItem.reviewComment.isNotBlank()) {
                    true -> {
                        when (reviewItem.hasImageContent()) {
                            true -> ImpressionMediaType.TEXT_WITH_IMAGE
                            else -> ImpressionMediaType.TEXT

                        }
                    }

                    else -> {
                        when (reviewItem.hasImageContent()) {
                            true -> ImpressionMediaType.IMAGE
                            else -> ImpressionMediaType.NOT_VALID
                        }

                    }
                }
            }

        }


    fun isNeedShowGuide(reviews: List<ReviewItem>, targetItemIndex: Int): Boolean {
        // The bounds check comes first and short-circuits, so 3 reviews with index 3 return false
        // without reading the list or the repository.
        return (targetItemIndex >= 0 && targetItemIndex < reviews.size) &&
                discoverRepo.getIsShowGuide() &&
                reviews[targetItemIndex].hasMediaContent()
    }

    fun isZoomImageDisabled(): Boolean {
        return isZoomImageDisabled
    }

    /**
     * Both id helpers use the item's own id unless it is blank, then the saved shop's; with
     * neither they return an empty string.
     */
    private fun getPartnerMerchantId(reviewItem: ReviewItem): String =
        reviewItem.partnerMerchantId.ifBlank {
            getShopExtraInfo()?.partnerMerchantId ?: ""
        }


    private fun getPartnerOutletId(reviewItem: ReviewItem): String =
        reviewItem.partnerOutletId.ifBlank {
            getShopExtraInfo()?.partnerOutletId ?: ""
        }

    /**
     * Statistic events are handled here on the interaction dispatcher without touching state;
     * everything else goes to the reducer flow.
     */
    fun sendEvent(event: UiEvent) {
        when (event) {
            is ReviewOneTimeEvent.TriggerAllUploadProcess -> {
                triggerAllUploadProcess()
            }

            is ReviewOneTimeEvent.RecordVisibleItem -> {
                viewModelScope.launch(interactionDispatcher) {
                    impressionInteraction.await().recordItemVisible(
                        event.review.reviewId,
                        getPartnerMerchantId(event.review),
                        getPartnerOutletId(event.review),
                        event.review.reviewerId,
                        getImpressionType(event.review)
                    )
                }
            }

            is ReviewOneTimeEvent.RecordDisappearItem -> {
                viewModelScope.launch(interactionDispatcher) {
                    impressionInteraction.await().recordItemDisappear(
                        event.review.reviewId,
                        getPartnerMerchantId(event.review),
                        getPartnerOutletId(event.review),
                        event.review.reviewerId,
                        getImpressionType(event.review)
                    )
                }
            }

            is ReviewOneTimeEvent.RecordVideoDuration -> {
                viewModelScope.launch(interactionDispatcher) {
                    impressionInteraction.await().recordVideoDuration(
                        event.review.reviewId,
                        getPartnerMerchantId(event.review),
                        getPartnerOutletId(event.review),
                        event.review.reviewerId,
                        event.duration
                    )
                }
            }

            is ReviewOneTimeEvent.CleanUp -> {
                // runBlocking holds the calling thread until both recorders are built and cleaned
                // up.
                runBlocking { cleanUp() }
            }

            else -> {
                reviewState.sendEvent(event)
            }
        }
    }

    /**
     * Only isRefresh is reset, so the next FirstInitRefresh forces a full refresh again once
     * permissions are granted.
     */
    fun resetState() {
        isRefresh = true
    }
}
