/*
 * Holds the state of the add-money home screen. It loads the wallet limit and balance to decide
 * whether a reload is possible, and grades the typed amount against the minimum reload amount and
 * the reloadable maximum. It also loads recent cards, the DuitNow account id and the international
 * reload options. Results go out through LiveData: loadBalanceEvent, inputAmountState,
 * duitnowAccountId, and recentCardEvent, which is shared by the recent-card load and both
 * international loads. Amount checks compare against reloadLimitBean, which stays
 * ReloadLimitBean(0,0) until onCreate replaces it. onCreate should therefore be called before
 * input is graded.
 */
package my.com.dorrevia.funding.reload.homeentry

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.blockList
import my.com.dorrevia.common.aliservice.amcs.enterInternationalOptionsSwitch
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.aliservice.storage.SecurityStore
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.amcs.DuitNowRedirectAmcsCenter
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.model.PartnerModel
import my.com.dorrevia.funding.reload.homeentry.model.repo.IReloadHomeRepository
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadLimitBean
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblReloadLogRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListResult
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.member.ILoginStorage
import org.json.JSONObject

/**
 * 最小充值金额
 */
val RELOAD_MIN_AMOUNT = FundingAmcsCenter.minReloadAmount

/**
 * 价格分割符
 */
const val MONEY_DIVIDER = ","

@HiltViewModel
class AddMoneyHomeViewModel(
    private val iTopUpRepository: ITopUpRepository,
    private val repo: IReloadHomeRepository,
    private val loginStorage: ILoginStorage,
    private val duitnowApi: IDuitnowApi,
    private val securityStorage: SecurityStore
) : ViewModel() {

    /**
     * Hilt injects only the two repositories. Login storage and the DuitNow API come from provider
     * lookups, and a new SecurityStoreProvider is created. The primary constructor lets all five
     * be passed in directly.
     */
    @Inject
    @ExcludeFromGeneratedJacocoReport
    constructor(
        iTopUpRepository: ITopUpRepository,
        repo: IReloadHomeRepository
    ) : this(
        iTopUpRepository,
        repo,
        provider(ILoginStorage::class.java),
        provider(IDuitnowApi::class.java),
        SecurityStoreProvider()
    )

    /**
     * Starts as LOADING; onCreate replaces it with exactly one of the other values.
     */
    enum class LoadBalanceEvent {
        LOADING,//加载中
        RATE_LIMIT,//限流
        BALANCE_LIMIT,//金额超限
        SUCCESS,//加载成功
        LOAD_FAILED,//加载失败
    }

    enum class InputAmountState {
        DEFAULT,//默认状态
        /**
         * Set by checkAmount, which runs on focus gain and on button click.
         */
        LESS_THAN_MIN_AFTER_CLICKED_OR_FOCUS,
        /**
         * Set only by handleOnTextChanged, that is, only while the below-minimum DuitNow redirect
         * flag is on.
         */
        LESS_THAN_MIN_IN_TYPING,
        EXCEED_MAX,
        AVAILABLE,
        MAX_HINT//超过上限提示
    }

    private val _loadBalanceEvent = MutableLiveData<LoadBalanceEvent>(LoadBalanceEvent.LOADING)
    val loadBalanceEvent: LiveData<LoadBalanceEvent> get() = _loadBalanceEvent

    /**
     * Replaced first by the cached limit and then by live wallet values in onCreate. On a load
     * failure the cached value stays.
     */
    private var reloadLimitBean: ReloadLimitBean = ReloadLimitBean(0,0)

    fun getReloadLimitBean() = reloadLimitBean

    private val _inputAmountState = MutableLiveData<InputAmountState>(InputAmountState.DEFAULT)
    val inputAmountState: LiveData<InputAmountState> get() = _inputAmountState

    /**
     * The whole string must parse as an Int. Input such as "1,000" or "12.50" parses to null and
     * leaves the state unchanged.
     */
    private fun checkAmount(input: String) {
        input.toIntOrNull()?.let {
            _inputAmountState.value = if (it < RELOAD_MIN_AMOUNT) {
                // Remembering that a below-minimum amount was seen stops onTextChanged from later
                // turning EXCEED_MAX into MAX_HINT.
                hasShowDuitNowBanner = true
                InputAmountState.LESS_THAN_MIN_AFTER_CLICKED_OR_FOCUS
            } else if (it > reloadLimitBean.getReloadableAmountDollar()) {
                InputAmountState.EXCEED_MAX
            } else {
                // An in-range amount keeps DEFAULT as DEFAULT and moves every other state to
                // AVAILABLE. For example, with a minimum of 10 and room for 500, input "50" in
                // LESS_THAN_MIN_IN_TYPING becomes AVAILABLE.
                if (_inputAmountState.value == InputAmountState.DEFAULT) {
                    _inputAmountState.value
                } else {
                    InputAmountState.AVAILABLE
                }
            }
        }
    }

    /**
     * Empty text resets the state to DEFAULT. Commas are stripped before parsing, so "1,500" is
     * read as 1500. This path never yields EXCEED_MAX, and unparseable text leaves the state as it
     * was.
     */
    private fun handleOnTextChanged(text: String) {

        if (text.isEmpty()){
            _inputAmountState.value = InputAmountState.DEFAULT
            return
        }
        text.replace(",", "").toIntOrNull()?.let {
            if (it < RELOAD_MIN_AMOUNT) {
                _inputAmountState.value = InputAmountState.LESS_THAN_MIN_IN_TYPING
            } else {
                _inputAmountState.value = InputAmountState.AVAILABLE
            }
        }
    }

    fun onInputFocusChanged(input: String, focus: Boolean) {
        if (focus) {
            checkAmount(input)
        }
    }

    /**
     * The cached limit is loaded first so that checks have a value while the wallet call runs.
     * Wallet strings that are null or not integers count as 0. A reloadable amount below
     * RELOAD_MIN_AMOUNT gives BALANCE_LIMIT, otherwise SUCCESS.
     */
    fun onCreate() {
        viewModelScope.launch {
                _loadBalanceEvent.value = try {
                    reloadLimitBean = repo.getReloadLimitFromCache()
                    val walletBalanceBean =  repo.walletBalanceAsync()
                    val limit = walletBalanceBean.walletLimit?.toIntOrNull() ?: 0
                    val balance = walletBalanceBean.balance?.toIntOrNull() ?: 0
                    reloadLimitBean = ReloadLimitBean(limit, balance)
                    if (reloadLimitBean.getReloadableAmountDollar() < RELOAD_MIN_AMOUNT) {
                        LoadBalanceEvent.BALANCE_LIMIT
                    } else {
                        LoadBalanceEvent.SUCCESS
                    }
                } catch (e: OpMpException) {
                    // Status "1002" from the OpMp layer is treated as rate limiting; any other
                    // OpMp status is a plain failure.
                    if (e.status == "1002") LoadBalanceEvent.RATE_LIMIT
                    else LoadBalanceEvent.LOAD_FAILED
                } catch (e: Exception) {
                    // Cancellation is not logged, but it is caught here and still results in
                    // LOAD_FAILED.
                    if (e !is CancellationException) LogUtils.e(e, true)
                    LoadBalanceEvent.LOAD_FAILED
                }
        }
    }



    /**
     * checkAmount runs first so the state reflects the amount being submitted. The reload log is
     * sent only when that state is AVAILABLE or DEFAULT.
     */
    fun onReloadBtnClick(input: String) {
        checkAmount(input)
        if (inputAmountState.value == InputAmountState.AVAILABLE || inputAmountState.value == InputAmountState.DEFAULT) {
            //埋点
            viewModelScope.launch {
                try {
                    // Each call sends a fresh random UUID with the amount converted to cents. A
                    // failure is only logged as a warning and changes no LiveData.
                    repo.reloadLog(AblReloadLogRequest(
                        loginStorage.getAccountId(),
                        TngMoneyUtils.convertDollarToCent(input),
                        UUID.randomUUID().toString()
                    ))
                } catch (e: Exception) {
                    LogUtils.w(e.localizedMessage.toValidString())
                }
            }
        }
    }

    fun isKyc(): Boolean = repo.isCompleteKyc()

    private var hasShowDuitNowBanner = false

    /**
     * When the redirect flag is on, grading moves entirely to handleOnTextChanged.
     */
    fun onTextChanged(text: String) {
        if (DuitNowRedirectAmcsCenter.reloadBelowMinRedirectDuitNow) {
            handleOnTextChanged(text)
            return
        }
        // Otherwise the text is never parsed here; only the current state is adjusted. Empty text
        // is ignored.
        if (text.isEmpty()) return
        // EXCEED_MAX becomes MAX_HINT only while no below-minimum amount has been seen. For
        // example, EXCEED_MAX with hasShowDuitNowBanner false becomes MAX_HINT and then stays
        // there on further typing.
        if (_inputAmountState.value == InputAmountState.EXCEED_MAX && !hasShowDuitNowBanner) {
            _inputAmountState.value = InputAmountState.MAX_HINT
        }

        // DEFAULT and MAX_HINT are kept. Any other state, including the below-minimum states and
        // EXCEED_MAX once the banner flag is set, becomes AVAILABLE as soon as the user types.
        if (_inputAmountState.value == InputAmountState.DEFAULT || inputAmountState.value == InputAmountState.MAX_HINT) {
            return
        } else {
            _inputAmountState.value = InputAmountState.AVAILABLE
        }
    }

    /**
     * Recent-card results and international-option results share one LiveData. An observer only
     * sees the latest value, so an international event that arrives later replaces
     * LoadSuccessEvent as the current value.
     */
    sealed class RecentCardEvent {
        object LoadingEvent : RecentCardEvent()
        data class LoadSuccessEvent(val recentCardResult: RecentCardListResult) : RecentCardEvent()
        object LoadFailedEvent : RecentCardEvent()
        data class InternationalCornerMarlEvent(val cornerMark: String) : RecentCardEvent()
        data class InternationalListEvent(val optionList: ArrayList<PartnerModel>) : RecentCardEvent()
        object RateLimitEvent : RecentCardEvent()
    }

    private val _recentCardEvent = MutableLiveData<RecentCardEvent>()
    val recentCardEvent: LiveData<RecentCardEvent> get() = _recentCardEvent

    fun requestRecentCard() {
        // LoadingEvent is set synchronously, before the coroutine starts.
        _recentCardEvent.value = RecentCardEvent.LoadingEvent
        viewModelScope.launch {
            _recentCardEvent.value = try {
                RecentCardEvent.LoadSuccessEvent(iTopUpRepository.recentCardListQuery(RecentCardListRequest()))
            } catch (e: RpcApiException) {
                // Status "1002" maps to RateLimitEvent, the same rule as in onCreate.
                if (e.status == "1002") RecentCardEvent.RateLimitEvent
                else RecentCardEvent.LoadFailedEvent
            } catch (e: Exception) {
                if (e !is CancellationException) LogUtils.e(e, true)
                RecentCardEvent.LoadFailedEvent
            }
        }
    }

    private val _duitnowAccountId = MutableLiveData<String>()
    val duitnowAccountId: LiveData<String> get() = _duitnowAccountId

    private var loadAccountIdJob: Job?=null

    /**
     * Skips the call while a load is running or once an id is held. A failure leaves the value
     * unset, so the next call retries.
     */
    fun loadAccountIdPullUp() {
        if (loadAccountIdJob?.isActive == true) return
        if (!_duitnowAccountId.value.isNullOrEmpty()) return
        loadAccountIdJob = viewModelScope.launch {
            try {
                _duitnowAccountId.value = duitnowApi.getDuitnowAccountIdAsync(true)
            } catch (e: RpcApiException) {
                LogUtils.w(e.message.toValidString())
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    /**
     * Read once, when the view model is created. Both international loads do nothing when it is
     * false.
     */
    private var entryPointSwitch = enterInternationalOptionsSwitch()
    fun getInternationCornerMark(lifecycleOwner: LifecycleOwner) {
        if (!entryPointSwitch) return
        CdpContentLoader.fetchSpaceContents(lifecycleOwner, "RELOAD_HOME_INTERNATIONAL_NEW",object: CdpContentLoader.ContentListCallback{
            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>)    {
                LogUtils.i( "CdpModule content == ${cdpContentInfo.size}")
                if (cdpContentInfo.size > 0) {
                    // Only the first content item is used. When it has no corner-mark text, no
                    // event is posted.
                    CdpContentLoader.parseCornerMark(cdpContentInfo[0])?.text?.let {
                        _recentCardEvent.value =
                            RecentCardEvent.InternationalCornerMarlEvent(it)
                    }
                }

            }

            override fun onFail(iapError: IAPError?) {
                LogUtils.i( "CdpModule iapError == ${iapError?.errorMessage}")
            }
        })
    }

    /**
     * Each blockList entry is compiled as a regex on every call, and find() matches anywhere in
     * the host. For example, a pattern example\.com also matches sub.example.com. An empty list
     * returns false, and a malformed pattern throws PatternSyntaxException.
     */
    fun bypassHost(host: String): Boolean {
        for (regex in blockList) {
            val pattern: Pattern = Pattern.compile(regex)
            val matcher: Matcher = pattern.matcher(host)
            if (matcher.find()) {
                return true
            }
        }
        return false
    }

    fun getInternationList(lifecycleOwner: LifecycleOwner) {
        if (!entryPointSwitch) return
        CdpContentLoader.fetchSpaceContents(lifecycleOwner, "RELOAD_HOME_INTERNATIONAL_LIST",object: CdpContentLoader.ContentListCallback{
            override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>)    {
                LogUtils.i( "CdpModule content == ${cdpContentInfo.size}")
                // An event is posted only when the first item has data and yields at least one
                // usable partner.
                if (cdpContentInfo.size > 0 && !TextUtils.isEmpty(cdpContentInfo[0].data) ) {
                    val list = getInternationalList(cdpContentInfo[0].data)
                    if (list.size > 0){
                        _recentCardEvent.value =
                            RecentCardEvent.InternationalListEvent(list)
                    }
                }

            }

            override fun onFail(iapError: IAPError?) {
                LogUtils.i( "CdpModule iapError == ${iapError?.errorMessage}")
            }
        })
    }

    /**
     * Expects a JSON object whose "text" field is a string holding a JSON array of partners. Only
     * partners with a non-empty name, URL and logo are kept. Any parse error is logged and the
     * list collected so far is returned, which is empty when the outer parse fails.
     */
    fun getInternationalList(cdpContentInfo: String) : ArrayList<PartnerModel>{
        val list = arrayListOf<PartnerModel>()

        try {
            val  jsonString = JSONObject(cdpContentInfo).getString("text")// 得到json对象中的值
            val internationalList = fromJsonArray(jsonString,PartnerModel::class.java)
            internationalList.forEach {
                if (!TextUtils.isEmpty(it.partnerName)&&!TextUtils.isEmpty(it.partnerURL)&&!TextUtils.isEmpty(it.partnerLogo)){
                    list.add(it)
                }
            }
        }catch (e:Exception){
            LogUtils.e(e)
        }

        return list
    }
}
