/*
 * Loads nearby shops page by page for a merchant screen and turns each paging outcome into UI
 * events. Each public shop method first resolves a GPS position, then launches a coroutine on the
 * network dispatcher that asks the PagingExecutor for a refresh or a load-more. The executor's
 * page requests go through getShops to the repository. Outcomes return through the pagination
 * callback registered in init, which maps them to shop, paging-state and error events sent via the
 * function given to addResponseCallback, so that must be set before any result arrives. Filter
 * groups and reward label configs are fetched in separate coroutines.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.remote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.domain.MviErrorEvent
import my.com.dorrevia.common.internal.network_handler.callApiSixRequest
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.common.util.getGpsLocation
import my.com.dorrevia.common.util.isLocationAvailable
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultCampaignConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultMmpConfig
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.merchant.common.util.toTabErrorType
import my.com.dorrevia.merchant.common.util.getRewardsCampaignConfig
import my.com.dorrevia.merchant.common.util.getRewardsMmpConfig
import my.com.dorrevia.merchant.near_me.shops.data.repo.IShopRepository
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopsOneTimeEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.merchant.near_me.shops.domain.model.ShopStates
import my.com.dorrevia.merchant.near_me.shops.ui.isNoMatchesError
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.IPaginationExecutorCallBack
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

class ShopApiExecutor(
    private val shopRepository: IShopRepository,
    private val shopPagingExecutor: PagingExecutor<Shop> = PagingExecutor(),
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Stored position passed to getGpsLocation on every call; null until a GPS result is stored,
     * and reset to null by a force refresh.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Assigned only in addResponseCallback; sending any event before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sendEvent: (UiEvent) -> Unit
    /**
     * Keeps its default unless getRewardConfig runs with the MMP label enabled.
     */
    var mmpLabelConfig: RewardConfig = defaultMmpConfig
    /**
     * Keeps its default unless getRewardConfig runs with the TPA label enabled.
     */
    var campaignLabelConfig: RewardConfig = defaultCampaignConfig

    init {
        // Registered once at construction, so every refresh, load-more and error from the executor
        // reaches sendEvent through this one callback.
        shopPagingExecutor.addPaginationExecutorCallBack(onPaginationCallback())
    }

    private fun executeApi(
        isForceRefresh: Boolean = false,
        coroutineScope: CoroutineScope,
        task: suspend (gpsData: GpsData) -> Unit,
    ) {
        // Clearing the stored coordinates means getGpsLocation receives nulls instead of the
        // previously stored position.
        if (isForceRefresh) {
            longitude = null
            latitude = null
        }
        getGpsLocation(longitude, latitude) { gpsData ->
            val isLocationAvailable = isLocationAvailable(longitude, latitude)
            // A new position is stored only when isLocationAvailable rejects the stored pair, so a
            // usable stored position is kept across later calls.
            if (!isLocationAvailable) {
                longitude = gpsData.longitude
                latitude = gpsData.latitude
            }
            // The task runs in the caller's scope on networkDispatcher, so cancelling that scope
            // also cancels the request.
            coroutineScope.launch(networkDispatcher) {
                task(gpsData)
            }
        }
    }

    private suspend fun onRefresh(
        isAppliedFilter: Boolean,
        criteriaMap: Map<String, Any>,
        sorting: String,
        isShowRefreshPlaceHolder: Boolean,
        gpsData: GpsData
    ) {
        // The action tag "filter" or "refresh" comes back as paginationState.actionTag, where
        // getIsShowErrorDialog checks for "filter"; every page is requested with 12 items.
        shopPagingExecutor.executeRefresh(
            task = { page, pageSize ->
                getShops(
                    isAppliedFilter = isAppliedFilter,
                    criteriaMap = criteriaMap,
                    sorting = sorting,
                    page = page,
                    gpsData = gpsData,
                    pageSize = pageSize
                )
            },
            isShowRefreshPlaceHolder,
            if (isAppliedFilter) "filter" else "refresh",
            pageSize = 12,
        )
    }

    private suspend fun onLoadMore(
        criteriaMap: Map<String, Any>,
        sorting: String,
        gpsData: GpsData
    ) {
        // isAppliedFilter is not passed here, so getShops uses false even when the criteria hold
        // active filters.
        shopPagingExecutor.executeLoadMore(
            task = { page, pageSize ->
                getShops(
                    criteriaMap = criteriaMap,
                    sorting = sorting,
                    page = page,
                    gpsData = gpsData,
                    pageSize = pageSize
                )
            }, pageSize = 12
        )
    }

    private suspend fun getShops(
        isAppliedFilter: Boolean = false,
        criteriaMap: Map<String, Any>,
        sorting: String,
        page: Int,
        gpsData: GpsData,
        pageSize: Int

    ): PaginationResult<PagingData<Shop>> {

        val result = shopRepository.getShops(
            criteriaMap = criteriaMap,
            sorting = sorting,
            pageSize = pageSize,
            page = page,
            gpsData = gpsData,
            isAppliedFilter = isAppliedFilter
        )
        // Converts the repository result into the PaginationResult form that the PagingExecutor
        // consumes.
        return result.toPaginationResult()
    }

    private fun onPaginationCallback() = object : IPaginationExecutorCallBack<Shop> {
        override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
            // Errors on the first load or a refresh produce refresh-error events, while load-more
            // errors only update the paging state.
            when (paginationState.loadType) {
                PagingLoadType.INIT, PagingLoadType.REFRESH -> {
                    val errorState =
                        paginationState.paginationErrorState.toTabErrorType()
                    // For example, a failed "filter" refresh that is neither a network error nor a
                    // no-matches error shows a dialog, and OnRefreshedError then gets
                    // isShowEmbeddedErrorScreen false; a plain "refresh" failure never shows the
                    // dialog and asks for the embedded error screen.
                    val isShowErrorDialog =
                        getIsShowErrorDialog(paginationState, errorState)
                    if (isShowErrorDialog) {
                        sendEvent(
                            MviErrorEvent.ShowError(
                                isShow = true,
                                errorCode = errorState.status,
                            )
                        )
                    }
                    // Sent in both cases, so the screen always gets the error type and pagination
                    // state even when a dialog is also shown.
                    sendEvent(
                        MerchantShopEvent.OnRefreshedError(
                            isShowEmbeddedErrorScreen = !isShowErrorDialog,
                            tabErrorType = errorState,
                            paginationState = paginationState
                        )
                    )
                }
                PagingLoadType.LOAD_MORE -> {
                    sendEvent(MerchantShopEvent.PagingStateUpdate(paginationState))
                }
            }
        }

        override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<Shop>) {
            val pagingData: PagingData<Shop> = paginationState.pagingData
            // The load type picks the event: INIT and REFRESH send OnRefreshedList, and LOAD_MORE
            // sends OnLoadedMore with the same items and state.
            when (paginationState.loadType) {
                PagingLoadType.INIT, PagingLoadType.REFRESH -> {
                    sendEvent(
                        MerchantShopEvent.OnRefreshedList(
                            shops = pagingData.items,
                            paginationState = paginationState,
                        )
                    )
                }
                PagingLoadType.LOAD_MORE -> {
                    sendEvent(
                        MerchantShopEvent.OnLoadedMore(
                            shops = pagingData.items,
                            paginationState = paginationState,
                        )
                    )
                }
            }
        }

        override fun updateRefreshLayoutState(paginationState: PaginationState) {
            sendEvent(MerchantShopEvent.PagingStateUpdate(paginationState))
        }
    }

    /**
     * True only when all three conditions hold: the load was tagged "filter", the error is not
     * NO_NETWORK, and it is not a no-matches error.
     */
    private fun getIsShowErrorDialog(
        paginationState: PaginationState.OnLoadedError,
        errorState: TabErrorType,
    ) = paginationState.actionTag == "filter" &&
            errorState != TabErrorType.NO_NETWORK &&
            !paginationState.paginationErrorState.isNoMatchesError()

    fun addResponseCallback(callback: (UiEvent) -> Unit) {
        // Replaces any earlier callback; the last one set receives all later events.
        this.sendEvent = callback
    }

    /**
     * Reuses the stored position unless it is rejected; sorting defaults to "1" when the caller
     * gives none.
     */
    fun executeLoadMoreApi(
        filterMap: Map<String, Any> = emptyMap(),
        sorting: String = "1",
        coroutineScope: CoroutineScope,
    ) {
        executeApi(coroutineScope = coroutineScope) {
            onLoadMore(
                criteriaMap = filterMap, sorting = sorting, gpsData = it
            )
        }
    }

    fun executeRefreshFilterApi(
        isFromFilterDialog: Boolean = false,
        coroutineScope: CoroutineScope
    ) {
        // The filter list is fetched without the general error check and without the generic error
        // handling; a failure sends an empty filter list instead.
        coroutineScope.launch(networkDispatcher) {
            callApiSixRequest(
                callRequestInfo = CallRequestInfo(false, false),
                requestTask = {
                    shopRepository.getShopFilters()
                },
                successHandling = {
                    sendEvent(MerchantShopEvent.RefreshedFilter(it))
                }, customErrorHandler = {
                    // Close the filter Bottom Sheet.
                    if (isFromFilterDialog) {
                        // The sheet is closed with isFilterError only when the request came from
                        // the filter dialog; the empty filter list below is sent either way.
                        sendEvent(
                            MerchantShopsOneTimeEvent.CloseFilterBottomSheet(
                                isFilterError = true
                            )
                        )
                    }
                    sendEvent(MerchantShopEvent.RefreshedFilter(filterGroupMap = listOf()))
                    true
                }
            )
        }
    }

    /**
     * Passes isAppliedFilter false, so the refresh is tagged "refresh" and its errors never show
     * the error dialog.
     */
    fun executeRefreshShopListApi(
        isForceRefresh: Boolean = false,
        filterMap: Map<String, Any> = emptyMap(),
        sorting: String = "1",
        isShowRefreshPlaceHolder: Boolean,
        coroutineScope: CoroutineScope
    ) {
        executeApi(isForceRefresh, coroutineScope) {
            onRefresh(
                false,
                criteriaMap = filterMap,
                sorting = sorting,
                isShowRefreshPlaceHolder = isShowRefreshPlaceHolder,
                gpsData = it
            )
        }
    }

    /**
     * Filters and sorting are read from currentState inside the task, after the location is
     * resolved, and the placeholder is always shown.
     */
    fun executeRefreshShopsWithFilterCriteriaApi(
        isForceRefresh: Boolean,
        currentState: ShopStates,
        coroutineScope: CoroutineScope
    ) {
        executeApi(isForceRefresh, coroutineScope) {
            onRefresh(
                isAppliedFilter = true,
                criteriaMap = currentState.getFilters(),
                sorting = currentState.getSorting(),
                isShowRefreshPlaceHolder = true,
                gpsData = it
            )
        }
    }


    /**
     * Returns at once without waiting; reading mmpLabelConfig or campaignLabelConfig right after
     * the call can still give the previous values.
     */
    fun getRewardConfig(
        coroutineScope: CoroutineScope,
        rewardConfig: RewardDisplayConfig
    ) {
        coroutineScope.launch(networkDispatcher) {
            // Each config is fetched only when its label flag is set; otherwise the current value
            // stays.
            if (rewardConfig.mmp.label) {
                mmpLabelConfig = getRewardsMmpConfig()
            }
            if (rewardConfig.tpa.label) {
                campaignLabelConfig = getRewardsCampaignConfig()
            }
        }
    }
}

private const val TAG = "SHOP_PAGING_USE_CASE"

/**
 * Same value as the "refresh" tag used in onRefresh.
 */
const val REFRESH_ACTION = "refresh"
/**
 * Same value as the "filter" tag used in onRefresh and checked in getIsShowErrorDialog.
 */
const val FILTER_REFRESH_ACTION = "filter"
