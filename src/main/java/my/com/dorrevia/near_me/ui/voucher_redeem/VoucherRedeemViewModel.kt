/*
 * Drives the voucher redeem screen as an MVI view model: events go through reduce, which returns
 * the next VoucherRedeemState and may start network work or send further events. Voucher detail
 * and the redeem call run on the injected dispatcher and report back as events such as
 * OnVoucherDetailDataBack and OnRedeemActionBack. The nearby store list is paged by an
 * IPaginationHelper whose callback turns each result into OnStoreListDataBack. mSearchAfter is
 * shared by the helper tasks and getItems as the next-page cursor. A redeemed voucher's code
 * countdown is tied to an elapsedRealtime deadline kept in SavedStateHandle, so a rebuilt view
 * model resumes the same deadline.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.formatTimestamp
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherRedeemResponseDTO
import my.com.dorrevia.near_me.data.repository.IVoucherRedeemRepository
import my.com.dorrevia.near_me.data.repository.VoucherRedeemRepository
import my.com.dorrevia.near_me.di.PaginationHelperFactory
import my.com.dorrevia.near_me.domain.voucher_redeem.CountdownState
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherCodeDialogState
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemEvent
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.voucher.IPaginationHelper
import my.com.dorrevia.near_me.ui.widge.countdown.CountdownFormatter
import my.com.dorrevia.near_me.ui.widge.countdown.CountdownManager
import my.com.dorrevia.near_me.ui.widge.countdown.CountdownManagerImpl
import my.com.dorrevia.near_me.ui.widge.error.DefaultErrorStateHolder
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateHolder
import my.com.dorrevia.plugin_base.mvi.view_model.BaseMviViewModel
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * Holds VoucherRedeemState and handles VoucherRedeemEvent through reduce, and emits
 * VoucherRedeemOneTimeEvent for copy and navigation. Calls such as handleError come from the
 * delegated ErrorStateHolder. The initial state takes itemExpand from the "defaultExpand" argument
 * and falls back to true.
 */
@HiltViewModel
class VoucherRedeemViewModel

/**
 * Full constructor. The error holder, both dispatchers and the countdown manager have defaults,
 * and recordEvent is passed on to the base class.
 */
internal constructor(
    val savedStateHandle: SavedStateHandle,
    private val paginationHelperFactory: PaginationHelperFactory,
    private val repository : IVoucherRedeemRepository,
    private val errorStateHolder: ErrorStateHolder = DefaultErrorStateHolder(),
    private val locationInfoManager: LocationInfoManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val mviDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val countdownManager : CountdownManager = CountdownManagerImpl(),
    recordEvent: Boolean = false
) : BaseMviViewModel<VoucherRedeemState, VoucherRedeemEvent, VoucherRedeemOneTimeEvent>
    (
    initialState = VoucherRedeemState(
        detailState = VoucherToBuyScreenState(
            itemExpand = savedStateHandle.get<Boolean>("defaultExpand") ?: true
        )),
    mviDispatcher = mviDispatcher, recordEvent = recordEvent
), ErrorStateHolder by errorStateHolder {

    // Cursor for the next store page, first read from the "searchAfter" argument or "". After each
    // successful page getItems overwrites it, and a refresh task clears it to "" before its first
    // fetch.
    var mSearchAfter = savedStateHandle.get<String>("searchAfter") ?: ""
    companion object{
        /**
         * SavedStateHandle key for the countdown deadline. The value is a
         * SystemClock.elapsedRealtime timestamp in milliseconds, not a remaining duration.
         */
        private const val KEY_END_REALTIME_MS = "voucher_end_rt_ms"
    }

    // Set once a countdown has been set up. ShowVoucherCodeDialog checks it so that reopening the
    // dialog does not run the setup again.
    var isCountdownRunning = false

    // Job that collects the countdown flow. startCountdown launches no new collector while this
    // job is active.
    private var countdownJob: Job? = null

    // Hilt entry point. It builds a VoucherRedeemRepository and a DefaultErrorStateHolder and
    // leaves the remaining parameters at their defaults.
    @Inject
    @ExcludeFromGeneratedJacocoReport
    constructor(
        savedStateHandle: SavedStateHandle,
        paginationHelperFactory: PaginationHelperFactory,
        locationInfoManager: LocationInfoManager
    ) : this(savedStateHandle, paginationHelperFactory, VoucherRedeemRepository(), DefaultErrorStateHolder(),locationInfoManager)

    // Navigation arguments. Each one falls back to "" when absent, and the fallback is then passed
    // unchanged to the repository calls.
    val voucherId: String = savedStateHandle.get<String>("voucherId") ?: ""
    val brandId: String = savedStateHandle.get<String>("brandId") ?: ""
    val voucherCodeId: String = savedStateHandle.get<String>("voucherCodeId") ?: ""

    // When true, init loads neither the detail nor the store list, so the screen keeps whatever
    // state it is given.
    val skipRefresh: Boolean = savedStateHandle.get<Boolean>("skipRefresh") ?: false

    init {
        //流程最开始执行
        if (!skipRefresh){
            // The detail request and the first store page are requested one after the other.
            // Neither waits for the other.
            sendEvent(VoucherRedeemEvent.GetVoucherDetail)
            sendEvent(VoucherRedeemEvent.GetStoreListRefresh)
        }
    }

    // The helper reports every data or state change through this callback, which sends it back
    // into reduce as OnStoreListDataBack.
    private val paginationHelper: IPaginationHelper<ShopDetail> = paginationHelperFactory.create { dataList, state ->
        sendEvent(VoucherRedeemEvent. OnStoreListDataBack(dataList, state))
    }

    // Seeds the helper with an already loaded page instead of fetching one.
    fun initItem(data : PagingData<ShopDetail>){
        paginationHelper.initItem(viewModelScope,data)
    }

    fun loadMore() {
        // Loads the next page of 5 items. The task reads mSearchAfter when it runs, so it
        // continues from the cursor left by the last successful page.
        paginationHelper.loadMore(viewModelScope,5,task = { pageNumber, itemSize ->
            getItems(pageNumber,itemSize,mSearchAfter)
        })
    }

    fun refresh(){
        // Restarts paging with pages of 5. The cursor is cleared, and getItems is called with its
        // default empty searchAfter, so the first page is always fetched without a cursor.
        paginationHelper.refresh(viewModelScope,5,task = { pageNumber, itemSize ->
            mSearchAfter = ""
            getItems(pageNumber,itemSize,)
        })
    }

    // Picks the countdown deadline. A saved deadline still in the future wins over the server
    // value. Otherwise a non-positive server value finishes the countdown at once, and a positive
    // one becomes a new deadline. Example: nowMs 1,000,000 and serverRemainSec 90 store 1,090,000.
    private fun ensureCountdownInitialized(serverRemainSec: Long) {
        val nowMs = SystemClock.elapsedRealtime()

        val existingEndRt = savedStateHandle.get<Long>(KEY_END_REALTIME_MS)
        // A deadline that has already passed is ignored here, and the server value decides
        // instead.
        if (existingEndRt != null && existingEndRt > nowMs) {
            startCountdown(existingEndRt)
            return
        }
        if (serverRemainSec <= 0L) {
            sendEvent(VoucherRedeemEvent.CountdownFinished)
            return
        }
        // Seconds are converted to milliseconds. The result is saved before the countdown starts
        // so that a recreated view model finds it.
        val endRt = nowMs + serverRemainSec * 1000L
        savedStateHandle[KEY_END_REALTIME_MS] = endRt
        startCountdown(endRt)
    }

    // Turns each value from countdownManager into an event. 0 sends CountdownFinished and any
    // other value sends CountdownTick, which reduce stores as remainingSeconds.
    private fun startCountdown(endRealtimeMs: Long) {
        // Keeps InitCountdown and ShowVoucherCodeDialog from starting two collectors for the same
        // deadline.
        if (countdownJob?.isActive == true) return

        countdownJob = viewModelScope.launch {
            // collectLatest drops work for an older value when a newer one arrives, so only the
            // latest remaining value is turned into an event.
            countdownManager.countdownTo(endRealtimeMs).collectLatest { remain ->
                if (remain == 0L) sendEvent(VoucherRedeemEvent.CountdownFinished)
                else sendEvent(VoucherRedeemEvent.CountdownTick(remain))
            }
        }
    }



    // Loads the voucher detail for voucherId and voucherCodeId at the current location and sends
    // the mapped state as OnVoucherDetailDataBack.
    private fun getDetailData(){
        viewModelScope.launch(dispatcher) {
            // Reads the location flow's current value without waiting, so the request uses
            // whatever location is cached at this moment.
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value
            val coordinates = Coordinates(locationInfo.latitude, locationInfo.longitude)
            val result = repository.getUserVoucherDetail(voucherId,voucherCodeId,coordinates)
            when (result) {
                is CommonNetworkResultState.Failure -> {
                    handleError(result)
                    // Clears only isRedeemActionLoading. The detail's isLoading flag is left as it
                    // is on this path.
                    sendEvent(VoucherRedeemEvent. HideRedeemLoading)
                }
                is CommonNetworkResultState.Success -> {
                    // A failed cast or a mapping exception is caught here and goes to handleError
                    // as a Failure, and no detail event is sent.
                    try {
                        val voucherDetail = (result.data as UserVoucherDetailResponseDTO).mapToVoucherRedeemState()
                        sendEvent(VoucherRedeemEvent. OnVoucherDetailDataBack(voucherDetail))
                    } catch (e : Exception) {
                        LogUtils.i(" Error mapping voucher detail: ${e.message}")
                        handleError(CommonNetworkResultState.Failure(e))
                    }
                }
            }
        }
    }

    // Sends the redeem request at the current location, then turns the response into
    // OnRedeemActionBack, or into an error when the voucher is neither redeemed nor expired.
    private fun gotoRedeemRequest(){
        viewModelScope.launch(dispatcher) {
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value
            val longitude = locationInfo.longitude
            val latitude = locationInfo.latitude
            // The repository takes longitude before latitude, unlike the Coordinates(latitude,
            // longitude) order used elsewhere.
            val result = repository.redeemVoucher(voucherId,voucherCodeId,longitude,latitude)
            when (result) {
                is CommonNetworkResultState.Failure -> {
                    handleError(result)
                    sendEvent(VoucherRedeemEvent. HideRedeemLoading)
                }
                is CommonNetworkResultState.Success -> {
                    val redeemDetail = (result.data as VoucherRedeemResponseDTO).voucherRedeemDetail
                    // The redeem response has no title, so the title comes from the detail already
                    // held in state.
                    val voucherTitle = states.value.detailState.voucherInfoState.voucherTitle
                    val voucherOrderId = redeemDetail.voucherOrderId
                    val voucherCodeDisplay = redeemDetail.voucherCodeValue ?: ""
                    // A missing or non-numeric redeemTime becomes null before it reaches
                    // formatTimestamp. For example, "abc" becomes null.
                    val redeemTimeDisplay = formatTimestamp((redeemDetail.redeemTime ?: "").toLongOrNull())
                    // The countdown counts as finished when the server reports zero or less. For
                    // example, remainingTime 0 gives isFinished true.
                    val countdownState = CountdownState(
                        remainingSeconds = redeemDetail.remainingTime,
                        isFinished = redeemDetail.remainingTime  <= 0
                    )
                    // Built hidden. reduce for OnRedeemActionBack decides visibility from
                    // isExpired.
                    val voucherCodeDialogState = VoucherCodeDialogState(
                        isVisible = false,
                        voucherTitle = voucherTitle,
                        voucherOrderId = voucherOrderId,
                        voucherCodeDisplay = voucherCodeDisplay,
                        redeemTimeDisplay = redeemTimeDisplay,
                        countdownState = countdownState
                    )

                    // hasRedeemed is checked first, so a voucher that is redeemed and expired
                    // takes the first branch, with both expiry flags set from isExpired().
                    when {
                        redeemDetail.hasRedeemed -> {
                            val newUIData = states.value.copy(
                                dialogState = voucherCodeDialogState,
                                isRedeemDone = true,
                                isExpired = redeemDetail.isExpired(),
                                showExpiredView = redeemDetail.isExpired()
                            )
                            sendEvent(VoucherRedeemEvent.OnRedeemActionBack(newUIData))
                        }

                        // Reached only for a voucher that has not been redeemed. It is marked
                        // expired and not done.
                        redeemDetail.isExpired() -> {
                            val newUIData = states.value.copy(
                                isRedeemDone = false,
                                isExpired = true,
                                showExpiredView = true,
                                dialogState = voucherCodeDialogState,
                                )
                            sendEvent(VoucherRedeemEvent.OnRedeemActionBack(newUIData))
                        }

                        else -> {
                            // The redeem spinner is hidden on this path as well.
                            handleError(CommonNetworkResultState.Failure(Exception()))
                            // Unlike the other two branches, no OnRedeemActionBack is sent here,
                            // so the dialog state is left unchanged.
                            sendEvent(VoucherRedeemEvent. HideRedeemLoading)
                            LogUtils.e("Redeem failed: neither redeemed nor expired: $redeemDetail")
                        }
                    }
                }
            }
        }
    }

    // Fetches one store page for the voucher at the current location, paged by the searchAfter
    // cursor. pageNumber and itemSize are not sent in the request and are only echoed back in the
    // Pagination result.
    suspend fun getItems(pageNumber: Int, itemSize: Int,searchAfter : String = ""): PaginationResult<PagingData<ShopDetail>> {
        val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value
        val coordinates = Coordinates(locationInfo.latitude, locationInfo.longitude)
        val result = repository.getNearBrand("",coordinates,searchAfter,voucherId)
        return when (result) {
            is CommonNetworkResultState.Success -> {
                val data = result.data as NearBrandResponseDTO
                // The value read is the server's isFinalPage flag, despite the variable name. When
                // it is null it is treated as the final page, so paging stops.
                val hasMore = data.isFinalPage ?: true
                val shopDetails = try {
                    // If any brand profile fails to map, the whole page becomes an empty list. The
                    // cursor and total below are still updated.
                    data.brandProfiles?.map { it.mapToShopDetail() } ?: emptyList()
                } catch (e: Exception) {
                    LogUtils.e("Error mapping shop details: ${e.message}")
                    emptyList()
                }
                // The cursor advances only on success, so a failed page can be retried with the
                // same cursor.
                mSearchAfter = data.searchAfter ?: ""
                // The total count is sent as its own event and kept apart from the paged items.
                sendEvent(VoucherRedeemEvent.OnStoreListDataSizeBack(data.total))
                PaginationResult.Success(
                    pagingData = PagingData(
                        pagination = Pagination(
                            pageNumber = pageNumber,
                            pageSize = itemSize,
                            isFinalPage = hasMore
                        ),
                        items = shopDetails
                    )
                )
            }
            is CommonNetworkResultState.Failure -> PaginationResult.Error(RuntimeException())
        }
    }

    // Returns the next state for each event. Branches that start network work or a countdown do so
    // before returning, and some send follow-up events that reduce also handles.
    override fun reduce(currentState: VoucherRedeemState, event: VoucherRedeemEvent): VoucherRedeemState {
        when(event){
            is VoucherRedeemEvent. OnVoucherDetailDataBack ->{
                // For a voucher already redeemed, the countdown is started right away.
                // InitCountdown reads the dialog's remainingSeconds, which this branch fills from
                // the detail.
                if (event.state.isRedeemDone){
                    sendEvent(VoucherRedeemEvent.InitCountdown)
                }
                // Replaces the detail fields with the fetched ones but keeps the store list,
                // pagination and ids already in detailState. The dialog starts hidden, with its
                // title taken from the voucher info.
                return currentState.copy(
                    detailState = currentState.detailState.copy(
                        isLoading = false,
                        headImgList = event.state.detailState.headImgList,
                        voucherInfoState = event.state.detailState.voucherInfoState,
                        storeInfoState = event.state.detailState.storeInfoState,
                        showStoreSection = event.state.detailState.showStoreSection,
                        isShowHitLimit = event.state.detailState.isShowHitLimit,
                        voucherDescription = event.state.detailState.voucherDescription,
                        voucherTerms = event.state.detailState.voucherTerms,
                        voucherHowToUse = event.state.detailState.voucherHowToUse,
                        voucherFAQUrl = event.state.detailState.voucherFAQUrl,
                        itemExpand = event.state.detailState.itemExpand,
                        buyButtonEnable = event.state.detailState.buyButtonEnable
                    ),
                    validTime = event.state.validTime,
                    dialogState = event.state.dialogState.copy(
                        isVisible = false,
                        voucherTitle = event.state.detailState.voucherInfoState.voucherTitle,
                        voucherOrderId = event.state.dialogState.voucherOrderId,
                        voucherCodeDisplay = event.state.dialogState.voucherCodeDisplay,
                        redeemTimeDisplay = event.state.dialogState.redeemTimeDisplay,
                        countdownState = event.state.dialogState.countdownState.copy(
                            event.state.dialogState.countdownState.remainingSeconds,
                            isFinished = event.state.dialogState.countdownState.isFinished
                        )
                    ),
                    isRedeemDone = event.state.isRedeemDone,
                    remainTimeConfigDisplay = event.state.remainTimeConfigDisplay,
                    isExpired = event.state.isExpired
                )
            }
            is VoucherRedeemEvent. HideRedeemLoading -> return currentState.copy(
                detailState = currentState.detailState.copy(isRedeemActionLoading = false)
            )
            is VoucherRedeemEvent. GetStoreListRefresh -> {
                // Starts the refresh before returning the cleared list, so the skeleton state is
                // shown until the helper reports back.
                refresh()
                return currentState.copy(
                    detailState = currentState.detailState.copy(
                        storeList = emptyList(),//启动refresh时清空
                        paginationState = PaginationState.OnRefreshing(true) //设置为加载中，显示骨架图
                    )
                )
            }
            is VoucherRedeemEvent. GetStoreListLoadMore -> {
                // The state is left unchanged here. The loading state arrives later through the
                // helper callback.
                loadMore()
                return currentState
            }
            is VoucherRedeemEvent. OnStoreListDataBack -> return currentState.copy(
                detailState = currentState.detailState.copy(
                    // keep the current list while a refresh or load-more is still in progress
                    storeList = if (event.state is PaginationState.OnRefreshing ||
                        event.state is PaginationState.OnLoadingMore) {
                        // While a request is still in flight the previous list stays on screen.
                        // The helper's list replaces it only for other states.
                        currentState.detailState.storeList
                    } else {
                        event.dataList
                    },
                    paginationState = event.state,
                    firstPageSearchAfter = mSearchAfter//查询下一页的参数
                )
            )
            is VoucherRedeemEvent. OnStoreListDataSizeBack -> return currentState.copy(
                detailState = currentState.detailState.copy(
                    storeListSize = event.size,
                )
            )
            is VoucherRedeemEvent. GetVoucherDetail -> {
                //去服务侧去优惠券详情
                getDetailData()
                // Marks the detail as loading and copies the id arguments into the state while the
                // request runs.
                return currentState.copy(
                    detailState = currentState.detailState.copy(
                        isLoading = true,
                        voucherId = voucherId,
                        brandId = brandId
                    )
                )
            }
            is VoucherRedeemEvent. CopyIdData -> {
                // Copying is a one-time UI effect, so only the toast and code data are forwarded
                // and the state stays the same.
                sendEvent(
                    VoucherRedeemOneTimeEvent.CopyVoucherIdFrom(
                        event.toastDesc,
                        event.toastHostState,
                        event.voucherCode
                    )
                )
                return currentState
            }

            is VoucherRedeemEvent.GetRedeemAction -> {
                // Shows the redeem spinner. OnRedeemActionBack or HideRedeemLoading clears it.
                gotoRedeemRequest()
                return currentState.copy(detailState = currentState.detailState.copy(isRedeemActionLoading = true))
            }
            is VoucherRedeemEvent.OnRedeemActionBack -> {
                // For a voucher that is not expired, ShowVoucherCodeDialog is also sent, which
                // sets up the countdown. The visibility is set directly below as well.
                if (!event.state.isExpired){
                    sendEvent(VoucherRedeemEvent.ShowVoucherCodeDialog(true))
                }
                // Takes the code, order id, redeem time and countdown from the redeem result and
                // the title from the current detail.
                return currentState.copy(
                    detailState = currentState.detailState.copy(
                        isRedeemActionLoading = false
                    ),
                    dialogState = currentState.dialogState.copy(
                        isVisible = !event.state.isExpired,
                        voucherTitle = currentState.detailState.voucherInfoState.voucherTitle,
                        voucherOrderId = event.state.dialogState.voucherOrderId,
                        voucherCodeDisplay = event.state.dialogState.voucherCodeDisplay,
                        redeemTimeDisplay = event.state.dialogState.redeemTimeDisplay,
                        countdownState = event.state.dialogState.countdownState.copy(
                            event.state.dialogState.countdownState.remainingSeconds,
                            isFinished = event.state.dialogState.countdownState.isFinished
                        )
                    ),
                    isRedeemDone =  event.state.isRedeemDone,
                    isExpired = event.state.isExpired,
                    showExpiredView =  event.state.showExpiredView
                )
            }
            is VoucherRedeemEvent. DismissVoucherCodeDialog -> {
                // After a successful redeem, closing the dialog collapses the item. For example,
                // isRedeemDone true gives itemExpand false, and it stays expanded otherwise.
                return currentState.copy(
                    detailState = currentState.detailState.copy(
                        itemExpand = !currentState.isRedeemDone
                    ),
                    dialogState = currentState.dialogState.copy(
                        isVisible = false
                    )
                )
            }
            is VoucherRedeemEvent. ShowVoucherCodeDialog ->{
                // The countdown is set up only on the first show. Later shows only make the dialog
                // visible again.
                if (!isCountdownRunning){
                    ensureCountdownInitialized(currentState.dialogState.countdownState.remainingSeconds)
                    isCountdownRunning = true
                }
                return currentState.copy(
                    dialogState = currentState.dialogState.copy(
                        isVisible = true
                    )
                )
            }
            is VoucherRedeemEvent. CountdownTick -> {
                // The remaining value is formatted as minutes and seconds and split into the digit
                // characters the dialog draws.
                val chars = CountdownFormatter.toMmSs(event.remaining).asDigitChars()
                return currentState.copy(
                    dialogState = currentState.dialogState.copy(
                        countdownState = CountdownState(
                            remainingSeconds = event.remaining,
                            digits = chars,
                            isFinished = false
                        )
                    )
                )
            }
            is VoucherRedeemEvent. CountdownFinished -> {
                // The finished state uses a fixed zero value with four '0' digits, whatever the
                // last tick was.
                return currentState.copy(
                    dialogState = currentState.dialogState.copy(
                        countdownState = CountdownState(remainingSeconds = 0L,digits = charArrayOf('0', '0', '0', '0'),isFinished = true)
                    )
                )
            }
            is VoucherRedeemEvent. InitCountdown -> {
                // Does not check isCountdownRunning. startCountdown's active-job check still keeps
                // a second collector from starting while one runs.
                ensureCountdownInitialized(currentState.dialogState.countdownState.remainingSeconds)
                isCountdownRunning = true
                return currentState
            }
            is VoucherRedeemEvent. OnStoreInfoSectionClick -> {
                // Navigation needs the brand profile id from the loaded detail. A null or empty id
                // only logs and sends nothing.
                val id = currentState.detailState.storeInfoState.brandProfileId
                if (!id.isNullOrEmpty()){
                    sendEvent(VoucherRedeemOneTimeEvent.NavigateToBrandProfile(id))
                }else {
                    LogUtils.i("brandId is empty")
                }
                return currentState
            }
        }
    }

}
