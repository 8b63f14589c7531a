/*
 * Runs the voucher detail screen as an MVI view model: events passed to sendEvent reach reduce,
 * which returns the next VoucherToBuyState and may start background work. The voucher detail fetch
 * and the paginated nearby-store fetch each report back by sending result events, which reduce
 * then folds into the screen state. The store list pages through a searchAfter cursor kept in
 * mSearchAfter, which getItems writes, refresh clears and the reducer copies into the state.
 * Unless the saved state sets skipRefresh, construction queues a detail load followed by a store
 * list refresh.
 */
package my.com.dorrevia.near_me.ui.voucher

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.mapToVoucherDetailStatus
import my.com.dorrevia.near_me.data.repository.IVoucherPurchaseRepository
import my.com.dorrevia.near_me.data.repository.VoucherPurchaseRepository
import my.com.dorrevia.near_me.di.PaginationHelperFactory
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyState
import my.com.dorrevia.near_me.ui.widge.error.DefaultErrorStateHolder
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateHolder
import my.com.dorrevia.plugin_base.mvi.view_model.BaseMviViewModel
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * The primary constructor lets the repository, error holder and dispatchers be supplied directly.
 * dispatcher runs the detail fetch, while mviDispatcher goes to the base class. ErrorStateHolder
 * calls are forwarded to errorStateHolder.
 */
@HiltViewModel
class VoucherDetailViewModel constructor(
    val savedStateHandle: SavedStateHandle,
    private val paginationHelperFactory: PaginationHelperFactory,
    private val repository: IVoucherPurchaseRepository,
    private val errorStateHolder: ErrorStateHolder = DefaultErrorStateHolder(),
    private val locationInfoManager: LocationInfoManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val mviDispatcher: CoroutineDispatcher = Dispatchers.Default,
    recordEvent: Boolean = false,
) :
    BaseMviViewModel<VoucherToBuyState, VoucherToBuyDetailEvent, VoucherToBuyDetailOneTimeEvent>(
        VoucherToBuyState(),
        mviDispatcher,
        recordEvent
    ),
    ErrorStateHolder by errorStateHolder {

    /**
     * Hilt uses this constructor: it creates a VoucherPurchaseRepository and a
     * DefaultErrorStateHolder itself, leaves both dispatchers at Dispatchers.Default and
     * recordEvent at false.
     */
    @Inject
    @ExcludeFromGeneratedJacocoReport
    constructor(
        savedStateHandle: SavedStateHandle,
        paginationHelperFactory: PaginationHelperFactory,
        locationInfoManager: LocationInfoManager
    ) : this(
        savedStateHandle,
        paginationHelperFactory,
        VoucherPurchaseRepository(),
        DefaultErrorStateHolder(),
        locationInfoManager
    )

    /**
     * Cursor for the next store page. An empty value requests the first page, each successful
     * getItems overwrites it, and refresh resets it.
     */
    var mSearchAfter: String = savedStateHandle["searchAfter"] ?: ""
    val voucherId: String = savedStateHandle["voucherId"] ?: ""
    val brandId: String = savedStateHandle["brandId"] ?: ""
    /**
     * When true, init sends neither the detail request nor the store list refresh.
     */
    val skipRefresh: Boolean = savedStateHandle["skipRefresh"] ?: false
    /**
     * Every result and state change from the helper is sent back as OnStoreListDataBack, so the
     * store list only changes inside reduce.
     */
    private val paginationHelper: IPaginationHelper<ShopDetail> =
        paginationHelperFactory.create() { data, state ->
            sendEvent(
                VoucherToBuyDetailEvent.OnStoreListDataBack(
                    data,
                    state
                )
            )
        }

    /**
     * Runs after the properties above are initialised, so voucherId, brandId and paginationHelper
     * are ready. The detail request is queued before the store refresh.
     */
    init {
        if (!skipRefresh) {
            sendEvent(VoucherToBuyDetailEvent.GetVoucherDetail(voucherId, brandId))
            sendEvent(VoucherToBuyDetailEvent.GetStoreListRefresh)
        }
    }

    //-----------API CALL START----------

    /**
     * Loads the voucher detail for the current location
     *
     * @param voucherId
     * @param brandId
     */
    private fun getDetailData(voucherId: String, brandId: String) {
        // Runs on dispatcher, not on the MVI dispatcher.
        viewModelScope.launch(dispatcher) {
            // Reads the location once, when the request starts. Later location changes do not
            // affect this request.
            val locationInfoState = locationInfoManager.currentLocationInfoStateFlow.value
            val coordinates =
                Coordinates(locationInfoState.latitude, locationInfoState.longitude)
            when (val currentStatusDetail =
                repository.getVoucherDetail(voucherId, brandId, coordinates)) {
                is CommonNetworkResultState.Success -> {
                    // Mapping errors are wrapped as a Failure so they go through the same
                    // handleError path as network failures.
                    try {
                        val detailState =
                            currentStatusDetail.data.mapToVoucherDetailStatus(states.value.screenState)
                        sendEvent(VoucherToBuyDetailEvent.OnVoucherDetailDataBack(state = detailState))
                    } catch (e: Exception) {
                        LogUtils.e("mapToVoucherDetailStatus error" + e.message)
                        handleError(CommonNetworkResultState.Failure(e))
                    }
                }

                is CommonNetworkResultState.Failure -> {
                    handleError(currentStatusDetail)
                }
            }
        }
    }

    //--------API CALL END----------

    private suspend fun getItems(
        pageNumber: Int,
        itemSize: Int,
        searchAfter: String = ""
    ): PaginationResult<PagingData<ShopDetail>> {
        // pageNumber and itemSize are only echoed back in Pagination. The request itself depends
        // on searchAfter, the location and voucherId.
        val locationInfoState = locationInfoManager.currentLocationInfoStateFlow.value
        val coordinates =
            Coordinates(locationInfoState.latitude, locationInfoState.longitude)
        val shopList = repository.getNearBrand(
            "",
            coordinates,
            searchAfter,
            voucherId
        )
        return if (shopList is CommonNetworkResultState.Success) {
            // A missing isFinalPage is treated as true, so paging stops instead of asking for more
            // pages.
            PaginationResult.Success(
                pagingData = PagingData(
                    Pagination(
                        pageNumber = pageNumber,
                        pageSize = itemSize,
                        isFinalPage = shopList.data.isFinalPage ?: true
                    ),
                    items = kotlin.runCatching {
                        // A null brandProfiles list or an exception while mapping shops gives an
                        // empty page instead of an Error.
                        shopList.data?.brandProfiles?.map { it.mapToShopDetail() }
                    }.getOrElse {
                        LogUtils.e("mapToShopDetail error" + it.message)
                        emptyList()
                    } ?: emptyList()
                )
            ).also {
                // Saves the cursor for the next loadMore, using an empty string if the response
                // has none.
                mSearchAfter = shopList.data?.searchAfter ?: ""
                // The total count is sent as its own event, and reduce stores it as storeListSize.
                sendEvent(VoucherToBuyDetailEvent.OnStoreListDataSizeBack(shopList.data.total))
            }
        } else {
            // Every non-Success result becomes an Error holding a plain RuntimeException. The
            // original Failure is not passed on.
            PaginationResult.Error(
                throwable = RuntimeException(),
            )
        }
    }


    /**
     * The task lambda reads mSearchAfter when it runs, so it picks up the cursor saved by the
     * previous page.
     */
    fun loadMore() {
        paginationHelper.loadMore(
            scope = viewModelScope,
            pageSize = 5,
            task = { page, pageSize -> getItems(page, pageSize, mSearchAfter) }
        )
    }

    /**
     * Seeds the helper with paging data that has already been loaded, without calling getItems.
     */
    fun initItem(data: PagingData<ShopDetail>) {
        paginationHelper.initItem(scope = viewModelScope, pagingData = data)
    }

    fun refresh() {
        // The cursor is cleared inside the task, right before the fetch, so getItems runs with its
        // default empty searchAfter and gets the first page.
        paginationHelper.refresh(scope = viewModelScope, 5) { page, pageSize ->
            mSearchAfter = ""
            getItems(
                page,
                pageSize
            )
        }
    }

    /**
     * Returns the next state, and for some events also starts work whose results come back later
     * as further events.
     */
    override fun reduce(
        currentState: VoucherToBuyState,
        event: VoucherToBuyDetailEvent
    ): VoucherToBuyState {
        return when (event) {
            is VoucherToBuyDetailEvent.GetVoucherDetail -> {
                // Fetches using the class properties voucherId and brandId, not the fields carried
                // by the event.
                getDetailData(voucherId, brandId)
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        isError = false,
                        isLoading = true,
                        isSuccess = false,
                        isShowHitLimit = false,
                        buyButtonEnable = false,
                        voucherId = voucherId,
                        brandId = brandId
                    )
                )
            }

            is VoucherToBuyDetailEvent.OnVoucherDetailDataBack -> {
                // Clears loading and sets isSuccess to the opposite of the mapped isError. For
                // example, isError false gives isSuccess true.
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        isError = event.state.screenState.isError,
                        isLoading = false,
                        isSuccess = !event.state.screenState.isError,
                        isEnable = event.state.screenState.isEnable,
                        headImgList = event.state.screenState.headImgList,
                        voucherInfoState = event.state.screenState.voucherInfoState,
                        storeInfoState = event.state.screenState.storeInfoState,
                        showStoreSection = event.state.screenState.showStoreSection,
                        isShowHitLimit = event.state.screenState.isShowHitLimit,
                        voucherDescription = event.state.screenState.voucherDescription,
                        voucherTerms = event.state.screenState.voucherTerms,
                        voucherHowToUse = event.state.screenState.voucherHowToUse,
                        voucherFAQUrl = event.state.screenState.voucherFAQUrl,
                        itemExpand = event.state.screenState.itemExpand,
                        buyButtonEnable = event.state.screenState.buyButtonEnable
                    )
                )
            }

            is VoucherToBuyDetailEvent.GetStoreListLoadMore -> {
                // The state is left unchanged here, because the helper reports progress and data
                // through OnStoreListDataBack.
                loadMore()
                currentState
            }

            is VoucherToBuyDetailEvent.GetStoreListRefresh -> {
                // Empties the list at once and marks it as refreshing until the helper reports
                // back.
                refresh()
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        storeList = emptyList(),
                        paginationState = PaginationState.OnRefreshing(true)
                    )
                )
            }

            is VoucherToBuyDetailEvent.OnStoreListDataBack -> {
                // While a refresh or load-more is in progress the current list is kept. Any other
                // state replaces storeList with event.dataList. For example, OnLoadingMore keeps
                // the old list, and the next settled state swaps in the full list.
                val isStorePaginationLoading =
                    (event.state is PaginationState.OnRefreshing ||
                            event.state is PaginationState.OnLoadingMore)
                // firstPageSearchAfter takes whatever mSearchAfter holds when this event is
                // reduced.
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        storeList = if (isStorePaginationLoading) {
                            currentState.screenState.storeList
                        } else {
                            event.dataList
                        },
                        paginationState = event.state,
                        firstPageSearchAfter = mSearchAfter

                    )
                )
            }

            is VoucherToBuyDetailEvent.OnPrepareNavigateToCheckoutData -> {
                // A null voucherInfoState becomes an empty string. The JSON is then URI-encoded so
                // it can be passed as a navigation argument.
                val voucherInfoStateJson =
                    currentState.screenState.voucherInfoState?.let { Gson().toJson(it) } ?: ""
                val voucherInfoStateEncoded = Uri.encode(voucherInfoStateJson)
                sendEvent(
                    VoucherToBuyDetailOneTimeEvent.NavigateToCheckout(
                        voucherId = voucherId,
                        voucherInfoJson = voucherInfoStateEncoded
                    )
                )
                currentState
            }

            is VoucherToBuyDetailEvent.OnStoreListDataSizeBack -> {
                // Stores the total store count that getItems reported.
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        storeListSize = event.size
                    )
                )
            }

            VoucherToBuyDetailEvent.OnStoreInfoSectionClick -> {
                // This local brandId hides the property and comes from the loaded store info, not
                // from the saved state. When it is empty, only a log line is written.
                val brandId = currentState.screenState.storeInfoState.brandProfileId ?: ""
                if (brandId.isNotEmpty()) {
                    sendEvent(
                        VoucherToBuyDetailOneTimeEvent.NavigateToBrandProfile(
                            bId = brandId
                        )
                    )
                } else {
                    LogUtils.i("brandId is empty")
                }
                currentState
            }
        }
    }

}
