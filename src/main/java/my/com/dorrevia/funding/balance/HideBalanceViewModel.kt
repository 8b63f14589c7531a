/*
 * Drives a show/hide balance "eye" icon and the balance queries behind it. A click on a closed eye
 * either shows it at once or sets it to loading and starts a query (legacy wallet plus combine,
 * combine V2, or a cross-border region query). When the query ends, one of the finish methods
 * marks balanceData FINISH. It then opens or closes the eye depending on cached balances and may
 * emit an error event. Eye state is kept in HideBalanceHelper, and every change goes through
 * updateEyeStatus, which also reports click tracking. Running jobs are kept so a region switch can
 * cancel them, and each job checks isActive before touching state.
 */
package my.com.dorrevia.funding.balance

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.fixReloadUpdateEyeStatusContingency
import my.com.dorrevia.common.aliservice.amcs.hideBalanceLoadingContingency
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Config
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Helper
import my.com.dorrevia.funding.balance.model.BalanceDrawerPopupState
import my.com.dorrevia.funding.balance.model.ReloadDrawerPopupState
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Request
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Response

import org.jetbrains.annotations.VisibleForTesting

/**
 * 隐藏余额新逻辑相关ViewModel
 */
@HiltViewModel
class HideBalanceViewModel(
    private val fundApi: IFundApi = provider(IFundApi::class.java),
    val balanceSp: IBalanceSp = BalanceTimeSp(),
    private val balanceData: MutableLiveData<BalanceResult> = MutableLiveData(),
    private val eyeStatusData: MutableLiveData<Unit> = MutableLiveData(),
    private val errorData: MutableLiveData<Event<Unit>> = MutableLiveData()
): ViewModel() {

    /**
     * Hilt uses this constructor, so only fundApi is injected; the rest fall back to a fresh
     * BalanceTimeSp and new LiveData, errorData included.
     */
    @Inject
    constructor(fundApi: IFundApi) : this(fundApi, BalanceTimeSp(), MutableLiveData(), MutableLiveData())

    /**
     * Set only when a click happens while the eye is not loading, and cleared by clickEyeTracker
     * after one report. An eye change with no click before it therefore sends no tracking event.
     */
    @VisibleForTesting
    var clickSource: String = ""
    /**
     * Changed only through the update methods below; starts from the helper's default state.
     */
    private val _balanceCombineV2State = MutableStateFlow(BalanceCombineV2Helper.getDefaultBalanceCombineV2State())
    val balanceCombineV2State = _balanceCombineV2State.asStateFlow()

    private val _reloadDrawerCombineV2State = MutableStateFlow(BalanceCombineV2Helper.getDefaultReloadBalanceV2State())
    val reloadDrawerCombineV2State = _reloadDrawerCombineV2State.asStateFlow()
    /**
     * When set and not finished, the legacy combine query waits for its status flow before
     * running.
     */
    private var accountApiListener: IAccountApiListener? = null
    /**
     * Holds the collector of the account status flow so it can cancel itself once the status turns
     * true.
     */
    private var accountListenerJob: Job? = null
    /**
     * Holds the wallet/combine query job, and xbBalanceJob holds the cross-border one.
     * onSwitchXbRegion cancels both, and their finishing code runs only while the stored job is
     * still active.
     */
    private var myBalanceJob: Job? = null
    private var xbBalanceJob: Job? = null

    /**
     * Runs callback once per FINISH and then resets the value to REINIT, which the else branch
     * ignores. A later re-observation therefore does not replay FINISH and fire the callback
     * again.
     */
    fun observeBalance(viewLifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        balanceData.observe(viewLifecycleOwner) {
            when (it) {
                BalanceResult.FINISH -> {
                    callback()
                    balanceData.value = BalanceResult.REINIT
                }
                else -> {
                    // 其他状态不处理
                }
            }

        }
    }

    fun observeEyeStatus(viewLifecycleOwner: LifecycleOwner, observer: Observer<Unit>) {
        eyeStatusData.observe(viewLifecycleOwner, observer)
    }

    fun observeErrorData(viewLifecycleOwner: LifecycleOwner, observer: Observer<Event<Unit>>) {
        errorData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Clears isRefreshBalance up front, so it is true afterwards only if this query fails with no
     * usable cached text.
     */
    private fun queryCbBalance(
        region: String,
        getBalanceCache: () -> String
    ) {
        isRefreshBalance = false
        xbBalanceJob = viewModelScope.launch {
            try {
                val cbBalance = fundApi.cbWalletBalanceCombineAsync(region)
                balanceSp.saveCbCombineBalanceTime()
                CbhBalanceStorage.saveBalances(cbBalance, region = region)
                // After cancellation the suspend call throws, and the exception is caught below.
                // This check keeps a cancelled job from changing the eye.
                if (xbBalanceJob?.isActive == true) {
                     updateEyeStatus(EyeStatus.ON)
                }
            } catch (e: Exception) {
                if (xbBalanceJob?.isActive == true) {
                    LogUtils.w(e.message.toValidString())
                    // If the cached text from the caller contains the marker, there is nothing to
                    // show, so the eye closes and an error event fires. Otherwise the eye opens
                    // over the cached value.
                    if (getBalanceCache().contains("----")) {
                        isRefreshBalance = true
                        errorData.value = Event(Unit)
                        updateEyeStatus(EyeStatus.OFF)
                    } else {
                        updateEyeStatus(EyeStatus.ON)
                    }
                }
            }
        }
    }

    /**
     * When V2 querying is disabled, finishes at once with a null response, which
     * apiFinishBalanceCombineV2 treats as a failure.
     */
    private fun queryWalletBalanceCombineV2(isReload: Boolean) {
        if(BalanceCombineV2Config.isQueryBalanceCombineV2Disable()) {
            apiFinishBalanceCombineV2(null ,isReload)
            return
        }

        myBalanceJob = viewModelScope.launch {
            // Any exception becomes a null response, so errors and cancellation both take the
            // failure path in apiFinishBalanceCombineV2.
            val balanceCombineV2Response = try {
                val request = WalletBalanceCombineV2Request()
                request.assetGroupIds = BalanceCombineV2Config.getListOfAssetBalanceConfig()
               val response =  fundApi.walletBalanceCombineV2(request)
                 response
            } catch (e: Exception) {
                LogUtils.e(e)
                null
            }
            if (myBalanceJob?.isActive == true) {
                apiFinishBalanceCombineV2(balanceCombineV2Response ,isReload)
            }
        }
    }

    /**
     * 余额接口调用结束后的收尾操作:
     * 1、balanceData 置为 FINISH;
     * 2、余额缓存为空时标记需要刷新余额;
     * 3、眼睛处于加载中时更新眼睛状态，失败时展示闭眼并通知错误;
     */
    @VisibleForTesting
    fun apiFinish() {
        balanceData.value = BalanceResult.FINISH
        val goPlusStatus: Int =
            TypeConversionUtils.stringToInt(KeyValueStore.getString(
                ClientHelper.client.context,
                "goplus_activated",
                "0"
            ))
        val goPlusBalance = KeyValueStore.readString("goplus_balance")
        // With the fix flag, failure means the stored mys_balance is empty. Without it, for
        // example goplus_activated "6" with an empty goplus_balance gives isError true, while "5"
        // with an empty balance gives false.
        val isError = if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
            KeyValueStore.readString("mys_balance").isNullOrEmpty()
        } else {
            // 状态为6且goplus余额缓存为空时视为失败
            goPlusStatus == 6 && goPlusBalance.isNullOrEmpty()
        }
        if (isError) {
            // 请求失败，更新刷新余额的状态缓存
            isRefreshBalance = true
        }
        // Only a load the user started by clicking leaves the eye in LOADING, so other queries
        // finish without touching the eye or emitting an error.
        if (HideBalanceHelper.eyeStatus === EyeStatus.LOADING) {
            val tmpEyeStatus: EyeStatus =
                if (isError) {
                    EyeStatus.OFF
                } else {
                    EyeStatus.ON
                }
            updateEyeStatus(tmpEyeStatus)
            if (isError) {
                errorData.value = Event(Unit)
            }
        }
    }

    /**
     * Records the outcome first: a failure sets isRefreshBalance, and a success saves the combine
     * call time. Then it marks FINISH and decides the eye from whether a cache exists, not from
     * the API result.
     */
    @VisibleForTesting
    fun apiFinishBalanceCombineV2(apiResponse: WalletBalanceCombineV2Response?, isReload: Boolean) {
        //API状态
        val isFail = apiResponse == null || apiResponse.isApiError()
        if (isFail) {
            // 请求失败，更新刷新余额的状态缓存
            isRefreshBalance = true
        } else {
            // 请求成功，更新combine接口的调用时间
            balanceSp.saveCombineBalanceTime()
        }

        balanceData.value = BalanceResult.FINISH
        //是否缓存有数据
        val cacheAvailable = BalanceCombineV2Helper.isCacheAvailable()
        // With this contingency on, a finish while the eye is not loading stops here, so neither
        // the eye nor the error event changes.
        if (hideBalanceLoadingContingency && HideBalanceHelper.eyeStatus !== EyeStatus.LOADING) {
            return
        }
        // For a reload query the eye is left alone unless the fix flag is on. For example,
        // isReload true with the flag off keeps the eye as it is but still emits the error below
        // when there is no cache.
        if (fixReloadUpdateEyeStatusContingency || !isReload) {
            val tmpEyeStatus: EyeStatus = if (!cacheAvailable) {
                EyeStatus.OFF
            } else {
                EyeStatus.ON
            }
            updateEyeStatus(tmpEyeStatus)
        }
        // An empty cache counts as an error even after a successful call, so refresh is requested
        // again.
        if (!cacheAvailable) {
            // 请求失败，更新刷新余额的状态缓存
            errorData.value = Event(Unit)
            isRefreshBalance = true
        }
    }

    fun bindAccountListener(accountApiListener: IAccountApiListener) {
        this.accountApiListener = accountApiListener
    }

    /**
     * ON closes the eye. OFF starts a new load if a refresh is pending or a query is already
     * running, and otherwise opens the eye over cached data. LOADING ignores the click.
     */
    fun clickEye(source: String) {
        val eyeStatus = HideBalanceHelper.eyeStatus
        if (eyeStatus !== EyeStatus.LOADING) {
            clickSource = source
        }
        when (eyeStatus) {
            EyeStatus.ON -> {
                updateEyeStatus(EyeStatus.OFF)
            }
            EyeStatus.OFF -> {
                if (isRefreshBalance || balanceData.value == BalanceResult.LOADING) {
                    updateEyeStatus(EyeStatus.LOADING)
                    queryAllBalance()
                } else {
                    updateEyeStatus(EyeStatus.ON)
                }
            }
            EyeStatus.LOADING -> {
                // 加载中不处理点击
            }
        }
    }
    /**
     * Called from every updateEyeStatus. For a click that sets LOADING, the saved source stays
     * until the load ends in ON or OFF, and only that final state is reported.
     */
    @VisibleForTesting
    fun clickEyeTracker(eyeStatus: EyeStatus) {
        if (eyeStatus === EyeStatus.LOADING) { //圈圈过程不报埋点
            return
        }
        if (clickSource.isEmpty()) {
            return
        }
        val isDisplay = if(eyeStatus ===EyeStatus.ON) "showBalance" else "hideBalance"

        // The element id depends on both the source ("homepage" or any other value) and the new
        // state, giving four possible ids.
        val spm =
            if(clickSource == "homepage") {
                if(eyeStatus ===EyeStatus.ON) {
                    "TNGAPP.HOME.HOME_ASSET_INFO.eWalletBalanceShowbtn"
                } else {
                    "TNGAPP.HOME.HOME_ASSET_INFO.eWalletBalanceHidebtn"
                }
            }else {
                if(eyeStatus ===EyeStatus.ON) {
                    "TNGAPP.HOME.TOTAL_ASSET_INFO.eWalletBalanceShowbtn"
                } else {
                    "TNGAPP.HOME.TOTAL_ASSET_INFO.eWalletBalanceHidebtn"
                }
            }
        EventTrack.spmClick(
            EventReportItem(
                "homepage",
                spm
            )
        )

        HomePageCTTracker.clickEye(
            clickSource,
            isDisplay
        )
        clickSource = ""
    }

    /**
     * Works like clickEye for a cross-border region, but only a pending refresh triggers a query,
     * which goes through queryCbBalance for the given region. A null source is stored through
     * toValidString.
     */
    fun clickEyeIconInXbHomepage(
        region: String,
        source: String? = null,
        getBalanceCache: () -> String
    ) {
        val eyeStatus = HideBalanceHelper.eyeStatus
        if (eyeStatus !== EyeStatus.LOADING) {
            clickSource = source.toValidString()
        }
        when (eyeStatus) {
            EyeStatus.ON -> {
                updateEyeStatus(EyeStatus.OFF)
            }
            EyeStatus.OFF -> {
                if (isRefreshBalance) {
                    updateEyeStatus(EyeStatus.LOADING)
                    queryCbBalance(region, getBalanceCache)
                } else {
                    updateEyeStatus(EyeStatus.ON)
                }
            }
            EyeStatus.LOADING -> {
                // 忽略
            }
        }
    }

    /**
     * True only while a query is running and the feature is enabled for the source; a null source
     * is checked as OTHER.
     */
    fun isQueryBalance(source: Source?): Boolean {
        return balanceData.value == BalanceResult.LOADING && HideBalanceAmcsCenter.isEnable(
            source ?: Source.OTHER
        )
    }
    fun isQueryBalance(): Boolean {
        return balanceData.value == BalanceResult.LOADING
    }

    /**
     * Saves first, so observers woken by the post read the new value from HideBalanceHelper.
     * postValue lets this run off the main thread, and several posts before delivery reach
     * observers as one.
     */
    fun updateEyeStatus(eyeStatus: EyeStatus) {
        HideBalanceHelper.saveEyeStatus(eyeStatus)
        eyeStatusData.postValue(Unit)
        clickEyeTracker(eyeStatus)
    }
    fun updateBalanceCombineV2State(newState: BalanceDrawerPopupState) {
        _balanceCombineV2State.value = newState
    }

    fun updateReloadDrawerCombineV2State(newState: ReloadDrawerPopupState) {
        _reloadDrawerCombineV2State.value = newState
    }

    /**
     * 账户接口未结束时等待其结果，否则直接按状态查询combine余额
     */
    @VisibleForTesting
    suspend fun mayQueryCombineBalance() {
        // With no listener bound, or once the account call has finished, the combine query runs
        // right away.
        if (accountApiListener != null && !accountApiListener!!.isFinish) {
            registerAccountApiListener()
        } else {
            queryCombineBalanceByStatus()
        }
    }

    /**
     * 监听账户接口状态，完成后或5秒超时后按状态查询combine余额
     */
    @VisibleForTesting
    suspend fun registerAccountApiListener(): Boolean {
        // Suspends the caller until the combine query has run. That happens either when the
        // account status flow emits true or when five seconds pass. On true, the collector cancels
        // its own job, so the query and resume run in a separate coroutine that the cancellation
        // cannot stop.
        return suspendCancellableCoroutine { continuation ->
            accountListenerJob = viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
                LogUtils.e(throwable, true)
            }) {
                try {
                    // Limits the wait for the account status to 5000 ms; on timeout the combine
                    // query runs anyway.
                    withTimeout(5000L) {
                        accountApiListener?.accountStatusFlow?.collectLatest {
                            if (it) {
                                accountListenerJob?.cancel()
                                viewModelScope.launch {
                                    queryCombineBalanceByStatus()
                                    continuation.resume(true)
                                }
                            }
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    queryCombineBalanceByStatus()
                    continuation.resume(true)
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun queryCombineBalance() {
        // The response is not used here. Success only saves the call time, an RpcApiException with
        // status "1002" sets isLimitMMF, and any other error is logged.
        try {
            fundApi.walletBalanceCombineAsync()
            // 请求成功，更新combine()接口的调用时间
            balanceSp.saveCombineBalanceTime()
        } catch (e: RpcApiException) {
            if ("1002" == e.status) {
                isLimitMMF = true
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    @VisibleForTesting
    suspend fun queryBalance() {
        try {
            fundApi.walletBalanceAsync()
            //获取ewallet的 余额 成功，更新 ewallet接口 调用时间
            balanceSp.saveEwalletBalanceTime()
        } catch (e: Exception) {
            //获取ewallet的 余额 失败
            LogUtils.e(e)
        }
    }

    @VisibleForTesting
    suspend fun queryCombineBalanceByStatus() {
        // A missing goplus_activated value reads as "0", and goPlusRefreshCombine decides from
        // that number whether the combine call is made.
        val goplusStatus =
            TypeConversionUtils.stringToInt(KeyValueStore.getString(
                ClientHelper.client.context,
                "goplus_activated",
                "0"
            ))
        if (goPlusRefreshCombine(goplusStatus)) {
            queryCombineBalance()
        }
    }

    /**
     * Marks the query as running and clears the pending refresh before anything else, so clickEye
     * and the reload drawer see it in progress.
     */
    @VisibleForTesting
    fun queryAllBalance(isReload: Boolean = false) {
        balanceData.value = BalanceResult.LOADING
        isRefreshBalance = false
        if (BalanceCombineV2Config.isBalanceCombineV2Enable) {
            queryWalletBalanceCombineV2(isReload)
        } else {
            // Legacy path: with the fix flag only the combine call runs. Otherwise the wallet and
            // combine calls run in parallel and both are awaited before apiFinish.
            myBalanceJob = viewModelScope.launch {
                if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
                    queryCombineBalance()
                } else {
                    val walletBalanceJob = async { queryBalance()}
                    val combineBalance = async {  mayQueryCombineBalance()}
                    walletBalanceJob.await()
                    combineBalance.await()
                }
                // Skips apiFinish when the job was cancelled, such as by onSwitchXbRegion.
                if (myBalanceJob?.isActive == true) {
                    apiFinish()
                }
            }
        }
    }

    /**
     * 余额悬浮框数据刷新逻辑
     */
    fun queryAllBalanceByReloadDrawer() {
        // Refreshes only for the HOME source, when a refresh is pending, no query is running and
        // the eye is not open. It passes isReload so the eye update can be held back.
        if(!HideBalanceAmcsCenter.isEnable(Source.HOME)) return
        if(isRefreshBalance
            && this.balanceData.value != BalanceResult.LOADING
            && HideBalanceHelper.eyeStatus != EyeStatus.ON) {
            queryAllBalance(isReload = true)
        }
    }

    /**
     * Cancelling makes both jobs skip their finishing code. A loading eye is therefore set to OFF
     * here so it does not stay in LOADING.
     */
    fun onSwitchXbRegion() {
        xbBalanceJob?.cancel()
        myBalanceJob?.cancel()
        if (HideBalanceHelper.eyeStatus === EyeStatus.LOADING) {
            updateEyeStatus(EyeStatus.OFF)
        }
    }
}
