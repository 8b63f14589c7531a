/*
 * Drives the explore screen as an MVI view model that turns UI events into new ExploreState copies
 * and loads nearby vouchers and brand profiles for the current location. At start it shows cached
 * vouchers. An OnInit event carrying a changed location then triggers fetchInitData, which runs
 * the voucher and brand requests in parallel and sends the merged list back through sendEvent as
 * LoadRefreshData. Load-more goes through fetchNextData, which pages with the shared
 * voucherSearchAfter cursor and appends to the last voucher item; loadGeneration lets a newer
 * first-page load discard stale pages. Three flags (resumed, shake usable, banner allowed) are
 * combined to show the shake banner and to register or drop the shake listener.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.nearMeGoYangContingency
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.MviViewModel
import my.com.dorrevia.common.navigation.INearMeNavigation
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.hardware.ShakeHelper
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.merchant.api.near_me.utils.GoYangSp
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.SearchVoucherListRequest
import my.com.dorrevia.near_me.data.source.remote.NearMeSharedTask
import my.com.dorrevia.near_me.ui.screen_explore.domin.ApiFailItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.LimitedVouchersItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.NetworkNoConnectionItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.RataLimitItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.RefreshItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.ShopRefreshItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.VoucherRefreshItem
import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchBrandProfilesRequest
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.VoucherDataStore
import my.com.dorrevia.near_me.ui.screen_search.data.source.remote.SearchTask
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType

/**
 * Hilt builds this view model with the application context. The same dispatcher, Dispatchers.IO by
 * default, is passed to the base MviViewModel and used for every network launch below.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
class ExploreViewModel @Inject constructor(
    @ApplicationContext
    val context: Context,
    private val sp: GoYangSp,
    private val nearMeNavigation: INearMeNavigation,
    val voucherDataStore: VoucherDataStore,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : MviViewModel<ExploreState, ExploreUiEvent, ExploreOneTimeEvent>(ExploreState(), dispatchers) {


    companion object {
        /**
         * Prefixed to every log message from this class so its output can be filtered.
         */
        const val TAG = "ExploreViewModel"
    }

    /**
     * Location of the last OnInit that led to a fetch. OnInit compares each new location with it
     * to decide whether to reload. It is only assigned when a changed, non-null location arrives.
     */
    var cacheLocationInfo: LocationInfo? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Field-injected, so it is only set after construction. Both fetch methods read its current
     * location value at request time, not the location carried by the OnInit event.
     */
    @Inject
    lateinit var locationInfoManager: LocationInfoManager

    /**
     * Starts true so the shake listener can register before the first resume event arrives.
     */
    private val isResumeState = MutableStateFlow(true)
    /**
     * Stays false until checkGoYangStatus confirms sensor support, permission and that
     * nearMeGoYangContingency() is false. Both combine collectors in init depend on it.
     */
    private val isGoYangCanUse = MutableStateFlow(false)
    /**
     * Follows scroll direction: OnScrollUp sets it true and OnScrollDown sets it false.
     */
    private val isShowBannerFlow = MutableStateFlow(true)

    // 用于Voucher接口分页加载，第一页为空字符串，第二页为第一页的voucherSearchAfter，第三页为第二页的voucherSearchAfter，以此类推
    var voucherSearchAfter = ""

    // Incremented on each first-page load so an older load-more result is not applied.
    private var loadGeneration = 0

    init {
        viewModelScope.launch {
            // Emits whenever any of the three inputs changes. For example, an OnScrollDown while
            // data is shown flips the banner to hidden at once. The result passes through
            // sendEvent to handleEvent, which stores isBannerVisible and may open the first-time
            // guide.
            combine(state, isGoYangCanUse, isShowBannerFlow) { exploreState, isGoYangCanUse, isShowBanner ->
                !exploreState.isLoading && isGoYangCanUse && isShowBanner
            }.collect {
                sendEvent(ExploreUiEvent.OnShakeBannerVisibleChange(it))
            }
        }

        // The listener is active only while the app is resumed and shake is usable. A pause or a
        // failed status check stops the shake helper again.
        viewModelScope.launch {
            combine(isResumeState, isGoYangCanUse) { isResumeState, isGoYangCanUse ->
                isResumeState && isGoYangCanUse
            }.collect {
                if (it) {
                    registerShakeListener(context)
                } else {
                    unRegisterShakeListener()
                }
            }
        }

        viewModelScope.launch {
            // Suspends, reading off the main thread, until the first cached voucher emission
            // arrives, so the cache is applied before later events from this launch.
            val cacheVouchers = withContext(dispatchers) {
                voucherDataStore.getVoucherList().first()
            }
            LogUtils.d("$TAG, init load cacheVouchers size: ${cacheVouchers.size}")
            // An empty cache yields an empty list, which handleEvent turns into showEmptyState =
            // true. Otherwise all cached vouchers are wrapped in one VoucherRefreshItem.
            val list = if (cacheVouchers.isEmpty()) {
                emptyList()
            } else {
                listOf(VoucherRefreshItem(cacheVouchers))
            }
            sendEvent(ExploreUiEvent.OnVoucherCacheLoaded(list))
        }
    }

    /**
     * Used by handleGeneralError when the first voucher page fails. Each error category replaces
     * the whole list with a single placeholder item and sets pagination to Idle, so load-more
     * cannot start from an error screen.
     */
    private val voucherGeneralErrorHandler = object : IGeneralErrorHandler {
        override fun handlerNetworkWeakError(
            needFullScreenLoading: Boolean,
            errorCode: String,
            callRequestInfo: CallRequestInfo,
            retryRequest: suspend () -> Unit
        ) {
            // A weak or missing network leaves only NetworkNoConnectionItem in the list.
            val list = listOf(NetworkNoConnectionItem)
            sendEvent(ExploreUiEvent.LoadRefreshData(list, PaginationState.Idle))
        }

        override fun handlerRateLimitError(
            isFullScreenError: Boolean,
            errorCode: String
        ) {
            // A rate-limit error leaves only RataLimitItem in the list.
            val list = listOf(RataLimitItem)
            sendEvent(ExploreUiEvent.LoadRefreshData(list, PaginationState.Idle))
        }

        override fun handlerGenericError(
            isFullScreenError: Boolean,
            errorCode: String,
            genericNegativeButtonAction: (() -> Unit)?
        ) {
            // Any other error leaves only ApiFailItem in the list.
            val list = listOf(ApiFailItem)
            sendEvent(ExploreUiEvent.LoadRefreshData(list, PaginationState.Idle))
        }

    }


    /**
     * Loads the first page. The cursor reset and the generation bump happen synchronously, before
     * the launch, so a load-more already in flight sees a different generation and drops its page.
     * needIgnoreError keeps the current list on failure. needSaveCache writes the first voucher
     * page to the data store.
     */
    private fun fetchInitData(needIgnoreError: Boolean = false, needSaveCache: Boolean) {
        LogUtils.d("$TAG, fetchInitData needIgnoreError: $needIgnoreError needSaveCache: $needSaveCache")
        voucherSearchAfter = ""
        loadGeneration++
        viewModelScope.launch(context = dispatchers) {
            // Read once, so both parallel requests use the same coordinates.
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value

            // Each request catches its own exception and returns Failure as a value. Without this,
            // a throwing async child would cancel its sibling and the whole launch instead of
            // reaching the when below.
            val voucherListSearchDef = async(context = dispatchers) {
                try {
                    var call = NetworkTaskProxy.create(NearMeSharedTask::class.java)
                    var response = call.getSearchVoucherList(
                        SearchVoucherListRequest(
                            coordinates = Coordinates(
                                locationInfo.latitude,
                                locationInfo.longitude
                            ),
                            voucherSearchAfter = voucherSearchAfter
                        )
                    )
                    CommonNetworkResultState.Success(response)
                } catch (e: Exception) {
                    LogUtils.d("$TAG, getSearchVoucherList api fail: ${e.message}")
                    CommonNetworkResultState.Failure(e)
                }

            }

            val brandProfilesDef = async(context = dispatchers) {
                try {
                    var call = NetworkTaskProxy.create(SearchTask::class.java)
                    var response = call.getSearchBrandProfiles(
                        SearchBrandProfilesRequest(
                            coordinates = Coordinates(
                                locationInfo.latitude,
                                locationInfo.longitude
                            )
                        )
                    )
                    CommonNetworkResultState.Success(response)
                } catch (e: Exception) {
                    LogUtils.d("$TAG, getSearchBrandProfiles api fail: ${e.message}")
                    CommonNetworkResultState.Failure(e)
                }

            }

            // Both requests are already running, so the two awaits take as long as the slower
            // request. The voucher result is awaited first because it decides the outcome.
            var voucherResultData = voucherListSearchDef.await()
            var brandResultData = brandProfilesDef.await()

            // Only a voucher failure aborts the load. A failed brand request just leaves out the
            // shop section.
            when (voucherResultData) {
                is CommonNetworkResultState.Failure -> {
                    // With needIgnoreError set, nothing is sent and the list already on screen
                    // (for example, cached vouchers) stays as it is.
                    if (!needIgnoreError){
                        handleGeneralError(
                            response = voucherResultData,
                            generalErrorHandler = voucherGeneralErrorHandler
                        )
                    }
                    return@launch
                }

                is CommonNetworkResultState.Success -> {
                    // Null data or a null voucher list both become an empty list.
                    val vouchersResult = voucherResultData?.data?.vouchers ?: emptyList()
                    if (needSaveCache){
                        // Only first-page vouchers are passed to the cache; pages from
                        // fetchNextData never are.
                        voucherDataStore.saveVoucherList(vouchersResult)
                    }

                    // The flag arrives as a string. Only the exact value "true" ends paging; null
                    // or any other value means more pages follow.
                    val isFinalPage = voucherResultData.data?.isFinalPage == "true"
                    // If the response carries no cursor, the previous one is kept.
                    voucherSearchAfter = voucherResultData.data?.voucherSearchAfter ?: voucherSearchAfter

                    val brandProfilesList: List<BrandProfileItemInfo>? =
                        when (brandResultData) {
                            is CommonNetworkResultState.Success -> {

                                var brandProfiles = brandResultData?.data?.brandProfiles
                                // The shop section needs at least three profiles. For example, 2
                                // profiles become null and no ShopRefreshItem is added, while 3
                                // are kept.
                                if (brandProfiles == null || brandProfiles.size <= 2) {
                                    null
                                } else {
                                    brandProfiles
                                }
                            }

                            else -> null
                        }
                    // Order is voucher item, then shop item, then the LimitedVouchersItem marker
                    // on the final page. For example, 10 vouchers, 5 brands and a final page give
                    // [Voucher(10), Shop(5), LimitedVouchers].
                    if (vouchersResult.isNotEmpty()) {
                        val list = mutableListOf<RefreshItem>(VoucherRefreshItem(vouchersResult))
                        if (brandProfilesList != null && brandProfilesList.isNotEmpty()) {
                            list.add(ShopRefreshItem(brandProfilesList))
                        }
                        if (isFinalPage) {
                            list.add(LimitedVouchersItem)
                        }
                        val resultList = list.toList()
                        // A final page sends Idle so no further paging starts. Otherwise
                        // OnLoadedPaging with the load_more tag tells the list it can load more.
                        if (isFinalPage) {
                            sendEvent(ExploreUiEvent.LoadRefreshData(resultList, PaginationState.Idle))
                        } else {
                            sendEvent(
                                ExploreUiEvent.LoadRefreshData(
                                    resultList, PaginationState.OnLoadedPaging(
                                        loadType = PagingLoadType.LOAD_MORE,
                                        isLastPage = isFinalPage,
                                        pagingData = PagingData(
                                            items = resultList
                                        ),
                                        actionTag = "load_more",
                                        paginationState = PaginationState.Idle
                                    )
                                )
                            )
                        }
                    } else {
                        // With no vouchers, the shop item comes first and an empty
                        // VoucherRefreshItem last, so fetchNextData finds a voucher item at the
                        // end to merge into. Within this method, OnInitRequestFinish is sent only
                        // on this path.
                        val list = mutableListOf<RefreshItem>()
                        if (brandProfilesList != null && brandProfilesList.isNotEmpty()) {
                            list.add(ShopRefreshItem(brandProfilesList))
                        }
                        list.add(VoucherRefreshItem(vouchersResult))
                        val resultList = list.toList()
                        sendOneTimeEvent(ExploreOneTimeEvent.OnInitRequestFinish)
                        sendEvent(ExploreUiEvent.LoadRefreshData(resultList, PaginationState.Idle))
                    }
                }

            }
        }
    }

    /**
     * Captures the generation before launching. The cursor itself is read inside the coroutine
     * when the request is built.
     */
    private fun fetchNextData() {
        val generation = loadGeneration
        viewModelScope.launch(dispatchers) {
            // Uses the current location, which may differ from the one the first page was loaded
            // for.
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value
            try {
                val voucherListResponse = NetworkTaskProxy.create(NearMeSharedTask::class.java)
                    .getSearchVoucherList(
                        SearchVoucherListRequest(
                            coordinates = Coordinates(
                                locationInfo.latitude,
                                locationInfo.longitude
                            ),
                            voucherSearchAfter = voucherSearchAfter
                        )
                    )

                val voucherResultData = try {
                    CommonNetworkResultState.Success(voucherListResponse)
                } catch (e: Exception) {
                    CommonNetworkResultState.Failure(e)
                }
                when (voucherResultData) {
                    is CommonNetworkResultState.Failure -> {
                        sendEvent(
                            ExploreUiEvent.OnPaginationStateChange(
                                PaginationState.OnLoadedError(
                                    paginationErrorState = PaginationNetworkResultErrorState.Error(
                                        voucherResultData.throwable,
                                        "",
                                        ""
                                    ),
                                    loadType = PagingLoadType.LOAD_MORE,
                                    actionTag = "load_more",
                                    paginationState = PaginationState.Idle
                                )
                            )
                        )
                        return@launch
                    }

                    is CommonNetworkResultState.Success -> {
                        val vouchers = voucherResultData.data?.vouchers ?: emptyList()
                        // Drops pages from an outdated load before the cursor or list is touched.
                        // For example, generation 3 is captured, a refresh bumps it to 4, and this
                        // page is then ignored.
                        if (generation != loadGeneration) return@launch
                        // The last item of the current state decides whether the new vouchers
                        // merge into it or are appended as a new item.
                        var lastItem = state.value.refreshItemList.lastOrNull()
                        voucherSearchAfter = voucherResultData.data?.voucherSearchAfter ?: voucherSearchAfter
                        val isFinalPage = voucherResultData.data?.isFinalPage == "true"
                        // Reaching the final page reports a page-end exposure through
                        // ExploreScreenTracker in a separate coroutine.
                        if (isFinalPage){
                            viewModelScope.launch {
                                ExploreScreenTracker.onViewExpose(
                                    "endHomepage",
                                    "TNGAPP.MERCHANTNEARME.VIEW.NEARME-HOMEPAGE-PAGEEND"
                                )
                            }
                        }
                        var resultList: List<RefreshItem>
                        // Merging keeps a single voucher section at the end. For example,
                        // [Shop(4), Voucher(20)] plus 10 new vouchers becomes [Shop(4),
                        // Voucher(30)]. isLastPage carries the final-page flag so the list stops
                        // asking for more.
                        if (lastItem is VoucherRefreshItem) {
                            val preList = lastItem.list
                            val mergedVouchers = preList + vouchers
                            resultList = state.value.refreshItemList.dropLast(1) + VoucherRefreshItem(list = mergedVouchers)
                            sendEvent(
                                ExploreUiEvent.LoadRefreshData(
                                    resultList, PaginationState.OnLoadedPaging(
                                        loadType = PagingLoadType.LOAD_MORE,
                                        isLastPage = isFinalPage,
                                        pagingData = PagingData(
                                            items = resultList
                                        ),
                                        actionTag = "load_more",
                                        paginationState = PaginationState.Idle
                                    )
                                )
                            )
                        } else {
                            // If the last item is not a voucher item (for example,
                            // LimitedVouchersItem or a shop item), the new vouchers are appended
                            // as a separate VoucherRefreshItem after it.
                            resultList = state.value.refreshItemList + VoucherRefreshItem(list = vouchers)
                            sendEvent(
                                ExploreUiEvent.LoadRefreshData(
                                    resultList, PaginationState.OnLoadedPaging(
                                        loadType = PagingLoadType.LOAD_MORE,
                                        isLastPage = isFinalPage,
                                        pagingData = PagingData(
                                            items = resultList
                                        ),
                                        actionTag = "load_more",
                                        paginationState = PaginationState.Idle
                                    )
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or from building the list only changes the
                // pagination state to a load_more error. The items already shown are kept.
                LogUtils.e("$TAG, fetchNextData error: $e")
                sendEvent(
                    ExploreUiEvent.OnPaginationStateChange(
                        PaginationState.OnLoadedError(
                            paginationErrorState = PaginationNetworkResultErrorState.Error(
                                e,
                                "",
                                ""
                            ),
                            loadType = PagingLoadType.LOAD_MORE,
                            actionTag = "load_more",
                            paginationState = PaginationState.Idle
                        )
                    )
                )
                // 如果发生异常，确保结束加载状态
            }
        }
    }

    /**
     * True until the guide flag has been stored in sp, so the guide opens at most once across
     * launches.
     */
    private fun needShowGuideShown(): Boolean {
        return !sp.isFirstGuideShown()
    }

    private fun onGuideFinished() {
        sp.setFirstGuideShown(true)
    }

    /**
     * Checks availability again because it can be called directly. On a shake, detection stops
     * first so that one shake opens the page once, then the page opens with type 1.
     */
    internal fun registerShakeListener(context: Context) {
        if (isGoYangCanUse.value) {
            ShakeHelper.startShake(context) {
                ShakeHelper.shakeStop()
                showGoYangPage()
            }
        }
    }

    /**
     * Opens the page with type 1; the first-time guide in handleEvent opens the same page with
     * type 0.
     */
    private fun showGoYangPage() {
        nearMeNavigation.navigateToGoYangPage(context, 1)
    }

    internal fun unRegisterShakeListener() {
        ShakeHelper.shakeStop()
    }

    /**
     * Stops the shake helper before the view model is destroyed, so its callback does not outlive
     * the view model.
     */
    override fun onCleared() {
        unRegisterShakeListener()
        super.onCleared()
    }

    /**
     * Runs on the dispatcher because the sensor and contingency checks may block. All three
     * conditions must hold, and the new value re-triggers both combine collectors in init.
     */
    fun checkGoYangStatus(hasPermission: Boolean) {
        viewModelScope.launch(dispatchers) {
            isGoYangCanUse.value = ShakeHelper.checkSensorSupport(context)
                    && hasPermission
                    && !nearMeGoYangContingency()
        }
    }

    /**
     * Returns the next state for each UI event. Several branches also start work (fetches,
     * navigation, flag updates) and fall through to return the current state unchanged.
     */
    override fun handleEvent(
        currentState: ExploreState,
        event: ExploreUiEvent
    ): ExploreState {
        when (event) {
            is ExploreUiEvent.OnVoucherCacheLoaded -> {
                return currentState.copy(
                    refreshItemList = event.refreshItemList,
                    showEmptyState = event.refreshItemList.isEmpty()
                )
            }
            is ExploreUiEvent.OnInit -> {
                // Every OnInit rechecks shake availability with the permission it carries.
                checkGoYangStatus(event.hasPermission)
                // With an unchanged location no request is made. Only the permission is updated,
                // and the empty state is cleared only when a list is already shown.
                if (event.locationInfo == cacheLocationInfo) {
                    if (event.locationInfo == null){
                        return currentState.copy(
                            hasPermission = event.hasPermission
                        )
                    }
                    if (state.value.refreshItemList.isEmpty()){
                        return currentState.copy(
                            hasPermission = event.hasPermission
                        )
                    }
                    return currentState.copy(
                        hasPermission = event.hasPermission,
                        showEmptyState = false
                    )
                } else {
                    // A location that changes to null shows the empty state. cacheLocationInfo
                    // keeps the old value, so a later return of that same location is treated as
                    // unchanged.
                    if (event.locationInfo == null) {
                        return currentState.copy(
                            hasPermission = event.hasPermission,
                            showEmptyState = true
                        )
                    } else {
                        // Stored before fetching so that a repeated OnInit with the same location
                        // does not fetch again. The one-time event is sent from its own coroutine
                        // because this reducer is not suspending.
                        cacheLocationInfo = event.locationInfo
                        viewModelScope.launch {
                            sendOneTimeEvent(ExploreOneTimeEvent.OnLocationInfoChange)
                        }
                        if (cacheLocationInfo == null) {
                            return currentState.copy(
                                hasPermission = event.hasPermission,
                                showEmptyState = true,
                                refreshItemList = emptyList(),
                                paginationState = PaginationState.Idle,
                                isLoading = false
                            )
                        }
                        // A zero updateTimestamp turns on cache saving. Errors are ignored only
                        // when a list is already shown and saving is on. For example, with cached
                        // vouchers on screen and timestamp 0, a failed request keeps them and
                        // showEmptyState stays false.
                        var needSaveCache = cacheLocationInfo?.updateTimestamp == 0L
                        var needIgnoreError = state.value.refreshItemList.isNotEmpty() && needSaveCache
                        fetchInitData(needIgnoreError = needIgnoreError, needSaveCache = needSaveCache)
                        return currentState.copy(
                            hasPermission = event.hasPermission,
                            showEmptyState = !needIgnoreError,
                            paginationState = PaginationState.Idle,
                            isLoading = false
                        )
                    }
                }
            }
            is ExploreUiEvent.LoadRefreshData -> {
                // Every list delivery clears the loading and empty flags, including lists that
                // hold only an error placeholder.
                return currentState.copy(
                    refreshItemList = event.list,
                    paginationState = event.paginationState,
                    isLoading = false,
                    showEmptyState = false
                )
            }
            is ExploreUiEvent.OnAppResumed -> {
                // Only updates the flag; the shake collector in init reacts to it, and the state
                // is unchanged.
                isResumeState.value = true
            }
            is ExploreUiEvent.OnAppPaused -> {
                // Unregisters the shake listener through the same collector.
                isResumeState.value = false
            }
            is ExploreUiEvent.OnPaginationStateChange -> {
                return currentState.copy(paginationState = event.paginationState)
            }
            is ExploreUiEvent.OnScrollUp -> {
                // Scrolling up allows the banner again, subject to loading and shake availability.
                isShowBannerFlow.value = true
            }
            is ExploreUiEvent.OnScrollDown -> {
                isShowBannerFlow.value = false
            }
            is ExploreUiEvent.OnShakeBannerVisibleChange -> {
                // The first time the banner becomes visible, the guide page opens with type 0, and
                // the stored flag stops it from opening again.
                if (event.isVisible && needShowGuideShown()) {
                    nearMeNavigation.navigateToGoYangPage(context, type = 0)
                    onGuideFinished()
                }
                return currentState.copy(isBannerVisible = event.isVisible)
            }
            else -> {
            }
        }
        return currentState
    }

    /**
     * OnLoadMore never reaches the reducer; it starts fetchNextData directly. OnTabChanged is
     * turned into OnScrollUp so the banner can show again after a tab switch. All other events go
     * to the base class.
     */
    override fun sendEvent(event: ExploreUiEvent) {
        when (event) {
            is ExploreUiEvent.OnLoadMore -> {
                fetchNextData()
            }
            is ExploreUiEvent.OnTabChanged -> {
                super.sendEvent(ExploreUiEvent.OnScrollUp)
            }
            else -> super.sendEvent(event)
        }
    }

}
