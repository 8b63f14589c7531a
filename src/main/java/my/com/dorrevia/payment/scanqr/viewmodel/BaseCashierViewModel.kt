package my.com.dorrevia.payment.scanqr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierResultState
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.CashierViewEvent
import my.com.dorrevia.payment.api.common.getPayFailResult
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.repository.CashierMainResult
import my.com.dorrevia.payment.common.repository.CashierResultLanguage
import my.com.dorrevia.payment.common.repository.ICashierRepository

/**
 * Failure code string for a card reload failure.
 */
const val PPU_CARD_RELOAD_FAIL_CODE = "CARD_RELOAD_FAIL"

/**
 * The cashier workflow shared by the merchant (SME), DuitNow and Near Me payments: cashier main,
 * then pay, then the pay query. Loading and flow states go to cashierStateData, the outcome
 * (success, pending, failure, 3DS redirect) to cashierLiveData. Subclasses create the order and
 * build the result page.
 */
abstract class BaseCashierViewModel(
    val repository: ICashierRepository
) : ViewModel() {

    protected val mutableCashierStateData = MutableLiveData<CashierStateEvent?>()
    val cashierStateData: LiveData<CashierStateEvent?>
        get() = mutableCashierStateData

    protected val mutableCashierLiveData = MutableLiveData<CashierViewEvent?>()
    val cashierLiveData: LiveData<CashierViewEvent?>
        get() = mutableCashierLiveData

    /**
     * The last cashier main result; pay and the rate-limited pending page read it.
     */
    var cashierMainResult: CashierMainResult? = null

    /**
     * Whether the flow's high-risk contingency switch is on: a pay failure "-5000" then opens the
     * contingency page.
     */
    abstract val isHighRiskOpen: Boolean

    abstract fun buildPaySuccessBean(cashierResult: CashierRpcResult): PaySuccess

    /**
     * The pending page shown when the pay query is rate limited, built from what is cached.
     */
    open fun buildPaySuccessBeanForPayQueryRateLimit(): PaySuccess =
        buildPaySuccessBean(CashierRpcResult())

    fun startCashierMain(cashierType: CashierPaymentType, createOrderResult: CashierCreateOrderResult) {
        viewModelScope.launch {
            mutableCashierStateData.postValue(CashierStateEvent.ShowLoading)
            val result = repository.startCashierMain(cashierType, createOrderResult)
            mutableCashierStateData.postValue(CashierStateEvent.HideLoading)
            when (result) {
                is CashierResultState.Success -> {
                    cashierMainResult = result.data
                    // The order's business number (the bizNo cashier main was opened with) and
                    // merchant; set at once (on the main thread): a posted value would be replaced
                    // by the pay step's loading before observers saw it.
                    mutableCashierStateData.value =
                        CashierStateEvent.RecordBizNo(createOrderResult.acquirementId, createOrderResult.aPlusMerchantId)
                    startCashierPay(cashierType)
                }
                is CashierResultState.CashierPayQueryPending -> handleCashierPayQueryPending(CashierRpcResult())
                is CashierResultState.Error -> handleCashierFailed(result.failBean)
                is CashierResultState.RateLimit -> handleRateLimit()
                is CashierResultState.CoolingOffPeriod -> handleCoolingOff()
                is CashierResultState.VerifyCancel -> handleVerifyCancel()
                else -> handleCommonResultNotMatched()
            }
        }
    }

    private fun startCashierPay(cashierType: CashierPaymentType) {
        val mainResult = cashierMainResult ?: return handleCommonResultNotMatched()
        viewModelScope.launch {
            mutableCashierStateData.postValue(CashierStateEvent.ShowLoading)
            val result = repository.startCashierPay(cashierType, mainResult)
            mutableCashierStateData.postValue(CashierStateEvent.HideLoading)
            when (result) {
                is CashierResultState.Success -> {
                    mutableCashierStateData.postValue(CashierStateEvent.ShowLoadingAnimation)
                    startCashierQuery(cashierType, mainResult.cashierOrderId.orEmpty(), false)
                }
                is CashierResultState.CashierPayQueryPending -> handleCashierPayQueryPending(CashierRpcResult())
                is CashierResultState.Error -> handleCashierPayFail(result.failBean)
                is CashierResultState.RateLimit -> handleRateLimit()
                is CashierResultState.CoolingOffPeriod -> handleCoolingOff()
                is CashierResultState.VerifyCancel -> handleVerifyCancel()
                else -> handleCommonResultNotMatched()
            }
        }
    }

    private fun startCashierQuery(cashierType: CashierPaymentType, cashierOrderId: String, isVerified3ds: Boolean) {
        viewModelScope.launch {
            val result = repository.startCashierPayQuery(cashierType, cashierOrderId, isVerified3ds)
            // The poll count belongs to one order, so it starts again for the next.
            repository.resetNextPayQueryCount()
            mutableCashierStateData.postValue(CashierStateEvent.HideLoading)
            when (result) {
                is CashierResultState.Success ->
                    mutableCashierLiveData.postValue(CashierViewEvent.PaymentSuccess(buildPaySuccessBean(result.data)))
                is CashierResultState.CashierPayQueryPending -> handleCashierPayQueryPending(result.data)
                is CashierResultState.Redirect -> {
                    val redirectInfo = result.data.attributes?.redirectUrlInfo
                    if (redirectInfo == null) {
                        // No page to verify on: shown as the card reload failure.
                        handleCashierFailed(getPayFailResult(CashierResultLanguage(), PPU_CARD_RELOAD_FAIL_CODE))
                    } else {
                        mutableCashierLiveData.postValue(
                            CashierViewEvent.RedirectTo3ds(redirectInfo, result.data.cashierOrderId ?: cashierOrderId)
                        )
                    }
                }
                is CashierResultState.Error -> handleCashierFailed(result.failBean)
                is CashierResultState.RateLimit -> {
                    // With the enhancement switch off a rate-limited query counts as pending.
                    if (!isPayQueryRateLimitEnhancementContingency) {
                        mutableCashierLiveData.postValue(
                            CashierViewEvent.PaymentPending(buildPaySuccessBeanForPayQueryRateLimit())
                        )
                    } else {
                        handleRateLimit()
                    }
                }
                else -> handleCommonResultNotMatched()
            }
        }
    }

    /**
     * After the card's 3DS page: the order is queried again as verified.
     */
    fun startCashierQueryAfterVerify3ds(type: CashierPaymentType, cashierOrderId: String) {
        mutableCashierStateData.postValue(CashierStateEvent.ShowLoadingAnimation)
        startCashierQuery(type, cashierOrderId, true)
    }

    fun verify3dsFailed() {
        CashierResultLanguage().handlePpuVerifyError { handleCashierFailed(it) }
    }

    private fun handleCashierPayQueryPending(cashierResult: CashierRpcResult) {
        mutableCashierLiveData.postValue(CashierViewEvent.PaymentPending(buildPaySuccessBean(cashierResult)))
    }

    private fun handleCashierPayFail(failBean: PayFailBean) {
        if (failBean.paymentErrorCode == "-5000" && isHighRiskOpen) {
            navigateToCommonContingencyActivity(
                ClientHelper.client.context, HighRiskTransactionContingencyManager()
            )
        } else {
            handleCashierFailed(failBean)
        }
    }

    open fun handleCashierFailed(failBean: PayFailBean) {
        mutableCashierLiveData.postValue(CashierViewEvent.PaymentFail(failBean))
    }

    fun handleRateLimit() {
        mutableCashierStateData.postValue(CashierStateEvent.RateLimit)
    }

    private fun handleCoolingOff() {
        mutableCashierStateData.postValue(CashierStateEvent.CoolingOffPeriod)
    }

    private fun handleVerifyCancel() {
        mutableCashierStateData.postValue(CashierStateEvent.VerifyCancel)
    }

    fun handleCommonResultNotMatched() {
        LogUtils.i("no matched state")
        mutableCashierStateData.postValue(CashierStateEvent.HideLoading)
    }
}
