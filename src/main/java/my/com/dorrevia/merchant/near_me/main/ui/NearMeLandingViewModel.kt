/*
 * Drives the Near Me landing screen: a voucher list held in a reducer flow, and a thematic section
 * loaded from two CDP spaces. UI events enter through sendEvent, which does one of three things:
 * turns explore and detail requests into deeplink events, starts the thematic load, or forwards
 * the event to nearMeVoucherState, whose reducer is reduce. reduce returns the next state and also
 * starts refresh or load-more work on the voucher API executor. The executor's responses come back
 * through sendEvent, which init registers as its callback. The thematic load queries the header
 * and content spaces in parallel, parses their JSON into ThematicData and publishes one combined
 * ThematicSpaceUiState.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.merchant.near_me.discover.data.model.DiscoverEvent
import my.com.dorrevia.merchant.near_me.main.data.NearMeVoucherApiExecutor
import my.com.dorrevia.merchant.near_me.main.data.NearMeVoucherPagingExecutor
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeVoucherState
import my.com.dorrevia.merchant.near_me.main.data.source.remote.INearMeProductRepository
import my.com.dorrevia.merchant.near_me.main.domain.VoucherEvent
import my.com.dorrevia.merchant.near_me.main.domain.VoucherOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicData
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicDataDTO
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicSpaceData
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicSpaceUiState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * The primary constructor lets the state, executor and recordEvent flag be supplied directly;
 * recordEvent is only passed on to ReducerFlow.
 */
@HiltViewModel
class NearMeLandingViewModel(
    private val initialState: NearMeVoucherState,
    private val voucherApiExecutor: NearMeVoucherApiExecutor,
    recordEvent: Boolean = false
) : ViewModel() {

    /**
     * Hilt uses this constructor: it starts from a fresh NearMeVoucherState and builds an executor
     * on Dispatchers.IO over the injected repository with a new paging executor, leaving
     * recordEvent false.
     */
    @Inject
    constructor(productRepo: INearMeProductRepository) : this(
        NearMeVoucherState(),
        NearMeVoucherApiExecutor(Dispatchers.IO, productRepo, NearMeVoucherPagingExecutor())
    )

    init {
        // Executor responses are routed back through sendEvent, the same entry point that UI
        // events use.
        voucherApiExecutor.addResponseCallback(::sendEvent)
    }
    /**
     * Holds the voucher list state, with reduce as its reducer, so list state changes go through
     * the when branches below.
     */
    val nearMeVoucherState: IReducerFlow<NearMeVoucherState, VoucherEvent, VoucherOneTimeEvent> =
        ReducerFlow(initialState, ::reduce, recordEvent = recordEvent)

    /**
     * Kept as a template: each finished thematic load copies from it rather than from the current
     * value, so fields other than data and isLoading go back to their defaults.
     */
    private val defaultThematicUiState = ThematicSpaceUiState()
    private val _thematicSpaceUiState: MutableStateFlow<ThematicSpaceUiState> =
        MutableStateFlow(defaultThematicUiState)
    val thematicSpaceUiState: StateFlow<ThematicSpaceUiState> = _thematicSpaceUiState

    /**
     * 解析首屏feed流数据
     * @param cdpSpaceInfo CdpSpaceInfo? feed流参数 [CdpSpaceInfo]
     * @return List<ThematicData> 返回解析后的业务数据，若数据不足12个时，返回的数据也不足12个
     */
    fun processThematicContent(cdpSpaceInfo: CdpSpaceInfo?): List<ThematicData> {
        // A null space or null content list gives an empty result instead of failing.
        val cdpContentInfos = cdpSpaceInfo?.cdpContentInfos ?: emptyList()
        val thematicList = arrayListOf<ThematicData>()
        for (cdpContentInfo in cdpContentInfos) {
            // Each item is parsed on its own, so a malformed entry is logged and skipped while the
            // rest are kept.
            try {
                // 解析feed的data
                val cdpJson = JSON.parseObject(cdpContentInfo.data)
                // 解析feed内的text
                val textStr = cdpJson.optString("text")
                // 获取业务实体
                val dto = JSON.parseObject(textStr, ThematicDataDTO::class.java)
                //转换属性
                val domain = dto.toThematicData()
                thematicList.add(domain)
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
            }
        }
        // 根据priority进行排序，然后取前12个
        return if (thematicList.isNotEmpty())
            // Lower priority values come first. Example: 15 items with 2 failing to parse leave
            // 13; after sorting, the 12 lowest priorities are returned and the highest one is
            // dropped.
            thematicList.sortedBy { it.priority }.take(12)
        else
            thematicList
    }

    /**
     * 解析首屏TNG 的数据
     * @param cdpSpaceInfo CdpSpaceInfo? 取第一条内容解析
     * @return ThematicData
     */
    fun processThematicHeader(cdpSpaceInfo: CdpSpaceInfo?): ThematicData {
        return try {
            // Only the first content entry is used. A null space, a null or empty list, or any
            // parse or conversion exception gives a default ThematicData.
            cdpSpaceInfo?.cdpContentInfos?.firstOrNull()?.let { cdpContentInfo ->
                val textStr = cdpContentInfo.data
                val dto = JSON.parseObject(textStr, ThematicDataDTO::class.java)
                dto.toThematicData()
            } ?: ThematicData()
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            ThematicData()
        }
    }

    /**
     * Several branches start executor work as a side effect before returning a state; the later
     * branches apply result events carried by VoucherEvent.
     */
    fun reduce(currentState: NearMeVoucherState, event: VoucherEvent): NearMeVoucherState {
        return when (event) {
            is VoucherEvent.FirstInitRefresh -> {
                // The first load always asks for the placeholder and returns the state unchanged,
                // so pagination is not moved to refreshing here.
                voucherApiExecutor.onRefresh(true, viewModelScope)
                currentState
            }
            is VoucherEvent.RefreshList -> {
                // The refresh placeholder shows only when no voucher items are loaded yet, so a refresh
                // with an empty list behaves like the initial load.
                voucherApiExecutor.onRefresh(
                    isShowRefreshPlaceHolder = nearMeVoucherState.value.voucherProduct.items.isEmpty(),
                    coroutineScope = viewModelScope
                )
                currentState.copy(paginationState = PaginationState.OnRefreshing(true))
            }
            is VoucherEvent.OnPullDownRefresh -> {
                // Like RefreshList, this reads the placeholder decision from
                // nearMeVoucherState.value rather than from currentState.
                voucherApiExecutor.onRefresh(
                    isShowRefreshPlaceHolder = nearMeVoucherState.value.voucherProduct.items.isEmpty(),
                    coroutineScope = viewModelScope
                )
                // The executor call is the same as in RefreshList; only the flag given to
                // OnRefreshing differs: false here, true for a list refresh.
                currentState.copy(paginationState = PaginationState.OnRefreshing(false))
            }
            is VoucherEvent.OnLoadMore -> {
                voucherApiExecutor.loadMore(viewModelScope)
                // Marks load-more as in progress right after asking the executor for the next
                // page.
                currentState.copy(paginationState = PaginationState.OnLoadingMore)
            }
            is VoucherEvent.OnRefreshedList -> {
                currentState.onRefreshed(
                    voucherProduct = event.voucherProduct,
                    paginationState = event.paginationState,
                    pagingData = event.pagingData
                )
            }
            is VoucherEvent.OnLoadedMore -> {
                currentState.addLoadMoreItems(event.items, event.paginationState)
            }
            //刷新失败或加载更多失败
            is VoucherEvent.OnRefreshedError -> {
                currentState.onRefreshedError(
                    isShowEmbeddedErrorScreen = event.isShowEmbeddedErrorScreen,
                    tabErrorType = event.tabErrorType,
                    paginationState = event.paginationState
                )
            }
            is VoucherEvent.PagingStateUpdate -> {
                // Replaces only the pagination state and leaves the loaded items as they are.
                currentState.copy(paginationState = event.pagingState)
            }
            else -> {
                // Event types not matched above leave the state unchanged.
                currentState
            }
        }
    }

    @VisibleForTesting
    suspend fun getThematicHeader(): ThematicData {
        // When this space code is disabled, no request is made and a default header is returned at
        // once.
        if (CdpLoadSpaceCodeManager.isEnable("NEAR_ME_THEMATIC_HEADER")) {
            // Suspends until the CDP callback answers. Failure becomes a default header rather
            // than an exception, so a request error does not make the caller's await throw.
            return suspendCancellableCoroutine { continuation ->
                /**
                 * SpaceCode申请的TNG 默认展示feed流
                 */
                CdpDataManager.getInstance().getSpaceInfo(
                    "NEAR_ME_THEMATIC_HEADER",
                    object : CdpGetSpaceInfoCallback {
                        override fun onFailure(error: IAPError) {
                            continuation.resume(ThematicData())
                        }

                        override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                            val thematicData = processThematicHeader(cdpSpaceInfo = cdpSpaceInfo)
                            continuation.resume(thematicData)
                        }
                    }
                )
            }
        } else {
            return ThematicData()
        }
    }

    @VisibleForTesting
    suspend fun getThematicSpaceContent(): List<ThematicData> {
        // Uses the same gate as isThematicSpaceEnabled; a disabled space and a failed request both
        // give an empty list.
        return if (isThematicSpaceEnabled()) {
            suspendCancellableCoroutine { continuation ->
                /**
                 * SpaceCode申请的首屏Feed展示TNG Api查询
                 */
                CdpDataManager.getInstance().getSpaceInfo(
                    "NEAR_ME_THEMATIC_SPACE",
                    object : CdpGetSpaceInfoCallback {
                        override fun onFailure(cdpError: IAPError) {
                            continuation.resume(listOf())
                        }

                        override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                            // 解析首屏TNG & feed流的数据
                            val data =
                                processThematicContent(cdpSpaceInfo = cdpSpaceInfo)
                            continuation.resume(data)
                        }
                    }
                )
            }
        } else {
            listOf()
        }
    }

    @VisibleForTesting
    fun getThematicSpaceData() {
        viewModelScope.launch {
            // isLoading is set on the current value before the requests start and is cleared only
            // by the final assignment.
            _thematicSpaceUiState.value = _thematicSpaceUiState.value.copy(isLoading = true)
            // Both space requests run at the same time in viewModelScope; awaiting the header
            // first does not delay the content request, which has already started.
            val headerDeferred = async { getThematicHeader() }
            val spaceContentDeferred = async { getThematicSpaceContent() }
            val thematicHeader = headerDeferred.await()
            val thematicSpaces = spaceContentDeferred.await()
            // Built from the default template, so even when both requests fail the result is a
            // default header, an empty content list and isLoading false.
            val thematicSpaceData =
                defaultThematicUiState.copy(
                    data = ThematicSpaceData(
                        header = thematicHeader, contents = thematicSpaces
                    ),
                    isLoading = false
                )
            _thematicSpaceUiState.value = thematicSpaceData
        }
    }

    fun isThematicSpaceEnabled(): Boolean {
        return CdpLoadSpaceCodeManager.isEnable("NEAR_ME_THEMATIC_SPACE")
    }

    /**
     * Decodes first, then substitutes, so the provider code goes in as given and is never
     * URL-decoded. Example: "p%3D%7BPROV_CODE%7D" with code "S2" decodes to "p={PROV_CODE}" and
     * becomes "p=S2".
     */
    fun processDeeplink(deeplink: String, serviceProviderCode: String): String =
        URLDecoder.decode(deeplink, "UTF-8")
            .replace("{PROV_CODE}", serviceProviderCode)

    fun sendEvent(event: UiEvent) {
        // Explore and detail requests are not forwarded as they are; each is turned into an
        // OpenDeeplink event built on ESHOP_BASE_DEEPLINK.
        if (event is VoucherOneTimeEvent.OpenExploreVoucher) {
            val deeplink = StringBuilder(ESHOP_BASE_DEEPLINK)
                .append("&page=catalogue-list")
                .append("&serviceProviderCode=" + event.serviceProviderCode)
                .toString()
            nearMeVoucherState.sendEvent(VoucherOneTimeEvent.OpenDeeplink(deeplink))
        } else if (event is VoucherOneTimeEvent.OpenVoucherDetail) {
            // Example: productCode P1 and serviceProviderCode S2 append
            // "&page=review-order&productCode=P1&serviceProviderCode=S2" to the base deeplink,
            // with the values appended as they are.
            val deeplink = StringBuilder(ESHOP_BASE_DEEPLINK)
                .append("&page=review-order")
                .append("&productCode=" + event.productCode)
                .append("&serviceProviderCode=" + event.serviceProviderCode)
                .toString()
            nearMeVoucherState.sendEvent(VoucherOneTimeEvent.OpenDeeplink(deeplink))
        } else if (event is DiscoverEvent.GetThematicSpaceData) {
            // Starts the thematic load directly, so this event never reaches nearMeVoucherState.
            getThematicSpaceData()
        } else {
            // Any other event is handed to nearMeVoucherState unchanged.
            nearMeVoucherState.sendEvent(event)
        }

    }

}
