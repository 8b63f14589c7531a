/*
 * Turns each MerchantShopEvent into the next ShopStates through a ReducerFlow, and the reduce
 * function also starts network work on ShopApiExecutor within viewModelScope. The executor's
 * responses are passed back through sendEvent, so a request event and its later result event (such
 * as OnRefreshedList, OnLoadedMore, RefreshedFilter or OnRefreshedError) are both handled by the
 * same reducer. Two private flags decide how the first-load event behaves, and resetState lets
 * that first load run again. Shake detection and a one-time guide flag kept in GoYangSp decide
 * when one-time navigation events are sent.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.mvi.updateStateIf
import my.com.dorrevia.common.util.hardware.ShakeHelper
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType
import my.com.dorrevia.merchant.api.near_me.utils.GoYangSp
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.shops.data.repo.IShopRepository
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.ShopApiExecutor
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopsOneTimeEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.merchant.near_me.shops.domain.model.ShopStates
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * Shops module - ViewModel
 */
@HiltViewModel
class ShopsViewModel(
    private val shopInitialState: ShopStates = ShopStates(),
    private val shopRepository: IShopRepository,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mviDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val savedStateHandle: SavedStateHandle,
    private val shopApiExecutor: ShopApiExecutor = ShopApiExecutor(
        shopRepository = shopRepository,
        networkDispatcher = networkDispatcher,
    ),
    private val sp: GoYangSp,
    recordEvent: Boolean = false,
) : ViewModel() {
    /**
     * Set to true by both init and initRefresh. Once it is true and isRefresh is false, a repeated
     * FirstInitRefresh returns the state unchanged and starts no requests.
     */
    private var isInitialized = false

    /**
     * Starts as true, so the first FirstInitRefresh takes the forced-refresh path. initRefresh and
     * setRefreshToFalse clear it, and resetState sets it again.
     */
    private var isRefresh = true

    /**
     * reduce runs on mviDispatcher. recordEvent is only passed through to ReducerFlow.
     */
    val shopStates: IReducerFlow<ShopStates, MerchantShopEvent, MerchantShopsOneTimeEvent> =
        ReducerFlow(
            initialState = shopInitialState,
            reduceState = ::reduce,
            dispatcher = mviDispatcher,
            recordEvent = recordEvent
        )

    // Singleton instance as properties.
    val rewardConfig: RewardDisplayConfig = NearMeAmcsCenter.getRewardDisplayConfig()

    /**
     * Hilt uses this constructor. It supplies a fresh ShopStates, Dispatchers.IO for network calls
     * and Dispatchers.Default for reduction. It keeps recordEvent false and builds the executor
     * from the same repository and IO dispatcher.
     */
    @Inject
    constructor(
        shopRepository: IShopRepository,
        savedStateHandle: SavedStateHandle,
        sp: GoYangSp,
    ) : this(
        ShopStates(),
        shopRepository,
        Dispatchers.IO,
        Dispatchers.Default,
        savedStateHandle,
        sp = sp,
    )

    init {
        // The callback is registered during construction, before any event can start a request, so
        // no executor response arrives while nothing is listening.
        shopApiExecutor.addResponseCallback { response ->
            sendEvent(response)
        }
        fetchRewardConfig()
    }


    /**
     * Each branch returns at once. The api helpers only launch coroutines, so the returned state
     * shows loading and the real data arrives later as a separate event. The reward label configs
     * are read from the executor at the moment reduce runs.
     */
    fun reduce(
        currentState: ShopStates,
        event: MerchantShopEvent
    ): ShopStates {
        return when (event) {
            is MerchantShopEvent.FirstInitRefresh -> {
                // The order of checks matters. On a new instance isRefresh is true, so initRefresh
                // runs. The next FirstInitRefresh finds isRefresh false and isInitialized true,
                // and the state is kept. If setRefreshToFalse runs before the first event, the
                // non-forced init path is taken.
                when {
                    isRefresh -> {
                        initRefresh(currentState, event)
                    }

                    isInitialized -> {
                        // only fetch if it's not init
                        currentState
                    }

                    else -> {
                        init(currentState, event)
                    }
                }

            }

            is MerchantShopEvent.ApplyFilterAction -> {
                applyFilter(currentState, event.selectedFilterGroupIndex)
            }

            is MerchantShopEvent.OnPullDownRefresh -> {
                // When there is no network and a filter is applied, only the filter-criteria query
                // runs again, so the applied filter is kept. Otherwise the whole list and the
                // filters are reloaded.
                if (currentState.isNoNetworkAndAppliedFilter()) {
                    executeRefreshShopsWithFilterCriteriaApi(currentState = currentState)
                    // show loading
                    currentState.onRefreshing()
                } else {
                    // only fetch reward config in refresh shop list
                    fetchRewardConfig()
                    // A refresh placeholder is requested only when there are no shops to show yet.
                    executeRefreshShopListApi(
                        isForceRefresh = true,
                        isShowRefreshPlaceHolder = currentState.shops.isEmpty()
                    )
                    executeRefreshFilterApi()
                    currentState.pullDownRefresh().copy(
                        mmpRewardConfig = shopApiExecutor.mmpLabelConfig,
                        campaignRewardConfig = shopApiExecutor.campaignLabelConfig
                    )
                }
            }

            is MerchantShopEvent.OnLoadMore -> {
                // The page request takes filters and sorting from the current state, so the
                // appended shops match the list already shown.
                executeLoadMoreApi(currentState.getFilters(), currentState.getSorting())
                currentState.copy(paginationState = PaginationState.OnLoadingMore)
            }

            is MerchantShopEvent.RefreshFilter -> {
                executeRefreshFilterApi(event.isFromFilterDialog)
                // no update
                currentState
            }

            is MerchantShopEvent.RefreshShopList -> {
                // Unlike ApplyFilterAction, this refresh is forced.
                executeRefreshShopsWithFilterCriteriaApi(true, currentState)
                currentState.onRefreshing()
            }

            is MerchantShopEvent.PagingStateUpdate -> {
                currentState.copy(paginationState = event.pagingState)
            }

            is MerchantShopEvent.OnLoadedMore -> {
                // Appends the new page to the existing list. Duplicates are not filtered out here.
                currentState.copy(
                    shops = currentState.shops + event.shops,
                    paginationState = event.paginationState
                )
            }

            is MerchantShopEvent.OnRefreshedList -> {
                // This runs on every refreshed list, but the guide navigation fires only once
                // because the flag is stored in GoYangSp.
                checkGoYangGuideShown()
                currentState.refreshedShops(event.shops, event.paginationState)
            }

            is MerchantShopEvent.OnRefreshedError -> {
                with(event) {
                    currentState.onRefreshedError(
                        isShowEmbeddedErrorScreen,
                        tabErrorType,
                        paginationState
                    )
                }
            }

            is MerchantShopEvent.RefreshedFilter -> {
                refreshFilter(currentState, event.filterGroupMap)
            }

            is MerchantShopEvent.SelectedFilterItem -> {
                currentState.selectedFilterItem(
                    selectedFilterGroupIndex = event.filterGroupIndex,
                    selectedFilterItemIndex = event.selectedFilterItemIndex,
                    isSingleChoice = event.isSingleChoice
                ).let {
                    // A selection in a SORT group is applied and fetched at once. Other filter
                    // types stay pending until ApplyFilterAction.
                    it.updateStateIf(
                        predicate = { event.type == ShopFilterType.SORT },
                        updateStateBlock = { applyFilter(it, event.filterGroupIndex) },
                    )
                }
            }

            is MerchantShopEvent.ClearFilters -> {
                currentState.clearFilters(event.filterGroupIndex)
            }

            is MerchantShopEvent.CancelFilterAction -> {
                currentState.cancelUpdateFilter(event.selectedFilterGroupIndex)
            }

            is MerchantShopEvent.OnHideBanner -> {
                // The event says whether to hide the banner, so its value is inverted to get
                // visibility.
                currentState.copy(isBannerVisible = !event.hide)
            }

            is MerchantShopEvent.OnStartShake -> {
                // Shake events only start or stop listening and never change the state.
                startShake(event.context, event.fm)
                currentState
            }

            is MerchantShopEvent.OnStopShake -> {
                destroyGoYang()
                currentState
            }
        }
    }

    /**
     * The request is built from the state after applyFilter and before refreshWithAppliedFilter
     * and disableFilters change it.
     */
    private fun applyFilter(
        currentState: ShopStates,
        selectedFilterGroupIndex: Int
    ): ShopStates {
        return currentState
            .applyFilter(selectedFilterGroupIndex)
            .let { state ->
                executeRefreshShopsWithFilterCriteriaApi(currentState = state)
                state
                    .refreshWithAppliedFilter()
                    .disableFilters()
            }
    }

    /**
     * This differs from initRefresh in three ways: the list request is not forced, banner
     * visibility is left as it is, and isRefresh is not touched.
     */
    private fun init(
        currentState: ShopStates,
        event: MerchantShopEvent.FirstInitRefresh
    ): ShopStates {
        isInitialized = true
        fetchRewardConfig()
        executeRefreshShopListApi(isShowRefreshPlaceHolder = true)
        executeRefreshFilterApi()
        return currentState
            .onRefreshing()
            .copy(
                mmpRewardConfig = shopApiExecutor.mmpLabelConfig,
                campaignRewardConfig = shopApiExecutor.campaignLabelConfig,
                shakeEnable = event.shakeEnable
            )
    }

    /**
     * This forces the list request, hides the banner and clears isRefresh, so later
     * FirstInitRefresh events no longer take this path.
     */
    private fun initRefresh(
        currentState: ShopStates,
        event: MerchantShopEvent.FirstInitRefresh
    ): ShopStates {
        isInitialized = true
        isRefresh = false
        fetchRewardConfig()
        executeRefreshShopListApi(isForceRefresh = true, isShowRefreshPlaceHolder = true)
        executeRefreshFilterApi()
        return currentState.onRefreshing().copy(
            mmpRewardConfig = shopApiExecutor.mmpLabelConfig,
            campaignRewardConfig = shopApiExecutor.campaignLabelConfig,
            shakeEnable = event.shakeEnable,
            isBannerVisible = false
        )
    }

    /**
     * An empty response does not wipe the filters; the current groups are kept instead.
     */
    private fun refreshFilter(
        currentState: ShopStates,
        newFilterMap: List<ShopFilterGroup>
    ): ShopStates {
        return currentState.copy(
            filterGroups =
            if (newFilterMap.isEmpty()) { // re-use previous filters
                reUsePreviousFilters(currentState.filterGroups)
            } else {
                newFilterMap
            }
        )
    }

    // ShopFilterGroup holds no single-choice flag (isSingleChoice(filterKey) derives it from the
    // key), so the previous groups are re-used as they are.
    private fun reUsePreviousFilters(groups: List<ShopFilterGroup>): List<ShopFilterGroup> {
        return groups.map {
            it.copy()
        }
    }


    /**
     * By default the call is marked as not coming from the filter dialog. Only RefreshFilter
     * passes its own value.
     */
    private fun executeRefreshFilterApi(isFromFilterDialog: Boolean = false) {
        shopApiExecutor.executeRefreshFilterApi(isFromFilterDialog, viewModelScope)
    }

    /**
     * When called with defaults, the list is requested with an empty filter map and the sorting
     * value "1".
     */
    private fun executeRefreshShopListApi(
        isForceRefresh: Boolean = false,
        filterMap: Map<String, Any> = emptyMap(),
        sorting: String = "1",
        isShowRefreshPlaceHolder: Boolean
    ) = shopApiExecutor.executeRefreshShopListApi(
        isForceRefresh,
        filterMap,
        sorting,
        isShowRefreshPlaceHolder,
        viewModelScope,
    )

    /**
     * Passes the whole state, so the executor takes the filter criteria from it.
     */
    private fun executeRefreshShopsWithFilterCriteriaApi(
        isForceRefresh: Boolean = false,
        currentState: ShopStates
    ) = shopApiExecutor.executeRefreshShopsWithFilterCriteriaApi(
        isForceRefresh,
        currentState,
        viewModelScope,
    )

    private fun executeLoadMoreApi(
        filterMap: Map<String, Any>,
        sorting: String
    ) = shopApiExecutor.executeLoadMoreApi(filterMap = filterMap, sorting = sorting, coroutineScope = viewModelScope)

    /**
     * A shake is ignored while isFilterBottomSheetVisible(fm) returns true. Otherwise listening
     * stops before the page navigation event is sent.
     */
    private fun startShake(context: Context, fm: FragmentManager) {
        ShakeHelper.startShake(context) {
            if (!isFilterBottomSheetVisible(fm)) {
                destroyGoYang()
                sendEvent(MerchantShopsOneTimeEvent.NavigateToGoYangPage(1))
            }
        }
    }

    private fun destroyGoYang() {
        ShakeHelper.shakeStop()
    }

    private fun onGuideFinished() {
        sp.setFirstGuideShown(true)
    }

    private fun needShowGuideShown(): Boolean {
        return !sp.isFirstGuideShown()
    }

    /**
     * The navigation is sent first and then the flag is saved, so later refreshes skip the guide.
     */
    private fun checkGoYangGuideShown() {
        if (needShowGuideShown()) {
            sendEvent(MerchantShopsOneTimeEvent.NavigateToGoYangPage(0))
            onGuideFinished()
        }
    }

    /**
     * Makes the next FirstInitRefresh take the forced-refresh path again, even after
     * initialization.
     */
    fun resetState() {
        this.isRefresh = true
    }

    /**
     * This is the single entry point into the reducer. UI events and executor responses both go
     * through it.
     */
    fun sendEvent(event: UiEvent) {
        shopStates.sendEvent(event)
    }

    @VisibleForTesting
    fun setRefreshToFalse() {
        this.isRefresh = false
    }

    /**
     * Passes the shared rewardConfig instance to the executor together with the ViewModel scope.
     * This runs once at construction and again on each first load and each normal pull-down
     * refresh.
     */
    private fun fetchRewardConfig() {
        shopApiExecutor.getRewardConfig(viewModelScope, rewardConfig)
    }
}
