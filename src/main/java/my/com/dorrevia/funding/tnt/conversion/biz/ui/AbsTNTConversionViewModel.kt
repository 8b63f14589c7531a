/*
 * Base view model that turns wallet balances into a transfer limit for a conversion screen.
 * onCreate first computes the maximum from cached balances and then may launch a remote refresh.
 * onRestart refreshes with a loading flag, and onResume fetches the per-transaction user limit
 * when the switch allows it. Every balance update passes through the subclass's calculator, stores
 * the result in maxTransferableBalance, and republishes maxTransferableBalanceState as the smaller
 * of that value and the user limit. The input checks and buildConversionModel read the
 * calculator's last arg, so they rely on an earlier update having set it.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.IMaxTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferLimitType
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableBalanceArg
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableLimit
import my.com.dorrevia.funding.tnt.conversion.biz.data.TransferableAmountRepository
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionModel

/**
 * TNTConversion 统一转换逻辑
 * 消费者 : 提供各个组件对当前可用余额和可转换信息的查询服务
 */
abstract class AbsTNTConversionViewModel(
    protected val repo: TransferableAmountRepository
) : ViewModel() {

    //API查询的限额配置
    private var userLimitBalance: TngAmount? = null;

    /**
     * 最大可操作额度，
     * 考虑当前可用额度与用户限额
     */
    private val _maxTransferableBalanceState = MutableLiveData<TransferableLimit>()
    /**
     * Emits only after a balance update or a successful user-limit fetch; isInputAmountExceedMax
     * reads it with !!, so one of these must happen first.
     */
    val maxTransferableBalanceState: LiveData<TransferableLimit> = _maxTransferableBalanceState

    //当前可操作额度
    private var maxTransferableBalance: TngAmount = TngAmount.ZERO
    /**
     * Set to true only by non-initial refreshes; every balance update or fetch failure sets it
     * back to false.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState = _loadingState

    // 计算器
    protected abstract val calculator: IMaxTransferableAmountCalculator

    /**
     * Configured ceiling, passed into every TransferableBalanceArg and used by needReload as the
     * upper bound.
     */
    abstract val maxAmountOfConfiguration: TngAmount

    /**
     * 进入页面时刷新余额
     */
    protected abstract val refreshBalanceOnCreate: Boolean

    /**
     * When false, needTNTConversion always returns false.
     */
    protected abstract val isTntConversionEnabled: Boolean

    /**
     * Publishes a result from cached balances synchronously, before any network work, so the state
     * has a value at once.
     */
    fun onCreate() {
        updateMaxTransferableBalance(repo.fetchFromLocal(maxAmountOfConfiguration))
        if (refreshBalanceOnCreate)
            refreshBalance(true)
    }

    /**
     * The calculator keeps state: this call replaces its arg, which the conversion model and the
     * input checks read later.
     */
    private fun calculateMaxTransferableAmount(arg: TransferableBalanceArg): TngAmount {
        calculator.arg = arg
        return calculator.calculateMaxTransferableAmount()
    }

    fun onRestart() {
        refreshBalance(false)
    }

    private fun refreshBalance(isInitialRefresh: Boolean) {

        // The initial refresh runs silently behind the cached values; only refreshes on restart
        // show loading.
        if (!isInitialRefresh) { _loadingState.value = true }
        doRefreshBalance(isInitialRefresh)
    }

    fun onResume() {
        refreshUserLimit()
    }

    /**
     * 查询用户的限额
     */
    private fun refreshUserLimit() {
        // With the switch off, userLimitBalance stays null and the limit depends on balance alone.
        // A null response leaves any earlier limit in place.
        if (userLimitSwitch()) {
            viewModelScope.launch {
                val resp = repo.fetchUserLimit()
                if (resp != null) {
                    userLimitBalance = resp
                    _maxTransferableBalanceState.value = transferableLimit()
                }
            }
        }
    }

    /**
     * 转出限额信息配置
     * 如果API返回了金额，就计算最小限额，并据此判断限额类型，
     * 否者按照原来的计算结果
     */
    private fun transferableLimit(): TransferableLimit {
        //api返回的limit
        val limit = userLimitBalance
        return if (limit == null) {
            TransferableLimit(
                maxTransferableBalance,
                TransferLimitType.BALANCE,
                maxTransferableBalance.toString()
            )
        } else {
            //取较小值做限额
            val minVal = minOf(limit, maxTransferableBalance)
            // Ties go to USERLIMIT. With limit 50 and balance 50, the result is 50 with USERLIMIT;
            // with limit 80 and balance 50, it is 50 with BALANCE.
            val type = if (limit <= maxTransferableBalance) {
                TransferLimitType.USERLIMIT
            } else {
                TransferLimitType.BALANCE
            }
            TransferableLimit(minVal, type, minVal.toString())
        }
    }

    fun buildConversionModel(
        inputAmount: String,
        i18n: ITNTConversionDrawerI18n
    ): TNTConversionModel {
        // Uses the arg from the latest update, whether it came from the remote or the local
        // source.
        val arg = calculator.arg
        return TNTConversionModel(
            calcMinConvertAmount(inputAmount),
            arg.cntBalance,
            arg.tBalance,
            i18n.drawerTitle,
            i18n.amountTitle,
            i18n.bannerMsg,
            i18n.ctaText
        )
    }

    /**
     * 计算需要最小转换额度
     * = 输入金额 - 可转出余额
     */
    fun calcMinConvertAmount(inputAmount: String): TngAmount {
        // For example, input "120" with tBalance 100 gives 20.
        return TngAmount.dollar(inputAmount)
            .minus(calculator.arg.tBalance)
    }

    /**
     * 获取最大限额。当前用户的转出限额，考虑为当前可用额与用户限额
     */
    fun currentMaxTransferableBalance(): TngAmount {
        // Recomputed from the current fields on each call instead of being read from the LiveData.
        return transferableLimit().limitAmount
    }

    /**
     * Only RpcApiException is caught, and subclasses may override this to change how the remote
     * fetch happens.
     */
    protected open fun doRefreshBalance(isInitialRefresh: Boolean) {
        viewModelScope.launch {
            try {
                val arg = repo.fetchFromRemote(maxAmountOfConfiguration)
                updateMaxTransferableBalance(arg)
            } catch (e: RpcApiException) {
                onFetchBalanceFailed(isInitialRefresh, e.status, e)
            }
        }
    }

    protected fun updateMaxTransferableBalance(arg: TransferableBalanceArg) {
        _loadingState.value = false
        maxTransferableBalance = calculateMaxTransferableAmount(arg)
        // Going through transferableLimit keeps an already fetched user limit applied after each
        // balance change.
        _maxTransferableBalanceState.value = transferableLimit()
    }

    /**
     * Only clears loading; the previously published limit stays unchanged.
     */
    protected fun onFetchBalanceFailed(isInitialRefresh: Boolean, errorCode: String, t: Throwable) {
        _loadingState.value = false
    }

    /**
     * 判断输入金额是否超过限额
     */
    fun isInputAmountExceedMax(inputAmount: String): Boolean {
        // Compares against the published limit, which includes the user limit, unlike needReload,
        // which uses the balance-only maximum.
        return when {
            inputAmount.isEmpty() -> false;
            else -> TngAmount.dollar(inputAmount) > maxTransferableBalanceState.value!!.limitAmount
        }
    }

    /**
     * 判断输入金额是否超过明面可转出额度
     */
    fun needReload(inputAmount: String): Boolean {
        return when {
            inputAmount.isEmpty() -> false
            else -> {
                // True when the amount exceeds what current balances allow but stays within the
                // configured ceiling. With maximum 100 and ceiling 500, 300 gives true, while 600
                // and 80 give false.
                val amount = TngAmount.dollar(inputAmount)
                (amount > maxTransferableBalance) && (amount <= this.maxAmountOfConfiguration)
            }
        }
    }


    /**
     * 根据当前转换输入金额判断是否需要TNT Conversion
     */
    fun needTNTConversion(inputAmount: String): Boolean {
        // Disabled conversion or empty input returns before the amount is parsed.
        if (!isTntConversionEnabled || inputAmount.isEmpty()) return false
        return calculator.isAmountNeedsConverted(TngAmount.dollar(inputAmount))
    }

    /**
     * 当前GO+状态
     */
    fun userGopPlusActivatedStatus(): Int {
        // Returns the status code exactly as it is stored.
        return repo.getGoPlusActivatedStatus()
    }
}
