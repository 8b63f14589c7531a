/*
 * Runs a three-step cashier flow shared by merchant-specific subclasses: a subclass calls
 * startCashierMain, which on success calls startCashierPay, and a successful pay calls
 * startCashierQuery. Each step posts ShowLoading and HideLoading around its repository call. Each
 * step then maps the returned TpaCashierResultState either to an event on cashierStateData or to
 * an abstract hook the subclass implements. cacheCashierMainResult is the state shared between
 * steps: the pay step and the risk event both read it, so the main step must first fill it through
 * its Success or CashierConsultPinRisk branch. The UI drives the flow through dispatch.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.tpa.state.BaseTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.tpa.state.TpaCashierResultState
import my.com.dorrevia.payment.api.tpa.state.TpaCashierStateEvent
import my.com.dorrevia.payment.api.viewmodel.IBaseTpaCashierViewModel
import my.com.dorrevia.payment.common.trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment
import my.com.dorrevia.payment.common.repository.CashierMainResult
import my.com.dorrevia.payment.common.repository.CashierRiskEventRepository
import my.com.dorrevia.payment.common.repository.CashierRiskEventRequest
import my.com.dorrevia.payment.common.repository.TpaCashierRepository

/**
 * Tpa sdk plugin
 * This is the common cashier workflow for different tpa merchant
 */
abstract class BaseTpaCashierViewModel constructor(
    var repository: TpaCashierRepository
) : ViewModel(), IBaseTpaCashierViewModel {


    /**
     * The setter assigns the field first, so the repository receives the new value and both always
     * hold the same flag.
     */
    override var flagIsFromLocalBscanCpage: Boolean = false
        set(value) {
            field = value
            repository.isFromLocalBscanCpage = flagIsFromLocalBscanCpage
        }

    /**
     * Every update goes through postValue, so any thread may post. LiveData keeps only the latest
     * pending value, so two posts made before the main thread runs can reach observers as one.
     */
    private val _cashierStateData = MutableLiveData<TpaCashierStateEvent>()

    /**
     * Starts as an empty result. startCashierMain replaces it and startCashierPay writes tokenId
     * into it, so later steps see both changes.
     */
    private var cacheCashierMainResult = CashierMainResult()

    override val cashierStateData: LiveData<TpaCashierStateEvent>
        get() = _cashierStateData

    /**
     * Called from startCashierQuery with the query data cast to CashierRpcResult.
     */
    abstract fun handleCashierPayQuerySuccess(cashierResult: CashierRpcResult)

    /**
     * Called when the query is pending, and also on RateLimit when
     * isPayQueryRateLimitEnhancementContingency is false.
     */
    abstract fun handleCashierPayQueryPending()

    /**
     * This contingency check runs only for pay-step errors. It requires both error code "-5000"
     * and the BScanC switch to be open; otherwise the error goes to handleCashierFailed. Errors
     * from the main and query steps go to handleCashierFailed directly.
     */
    private fun handleCashierPayFail(failBean: PayFailBean) {
        if (failBean.paymentErrorCode == "-5000" && HighRiskTransactionAmcsCenter.isBScanCOpen()) {
            navigateToCommonContingencyActivity(
                ClientHelper.client.context, HighRiskTransactionContingencyManager()
            )
        } else {
            handleCashierFailed(failBean)
        }
    }

    abstract fun handleCashierFailed(payFailBean: PayFailBean)

    /**
     * These three helpers only post the matching event; the subclass is not called.
     */
    private fun handleCoolingOff() {
        _cashierStateData.postValue(TpaCashierStateEvent.CoolingOffPeriod)
    }

    private fun handleRateLimit() {
        _cashierStateData.postValue(TpaCashierStateEvent.RateLimit)
    }

    private fun handleVerifyCancel() {
        _cashierStateData.postValue(TpaCashierStateEvent.VerifyCancel)
    }

    /**
     * Called after the pin-risk result is cached, so a later SendCashierRiskEvent finds businessNo
     * and channelIndex.
     */
    abstract fun handleCashierMainConsultPinRisk(businessNo: String?)

    /**
     * Reports the PIN verification outcome for the cached cashier result. It returns after only a
     * log line when the token is null or empty. It does the same when no main result with
     * businessNo and channelIndex has been cached yet, for example before startCashierMain
     * succeeds.
     */
    private fun pinPayVerifyEvent(token: String?, success: String) {
        if (token.isNullOrEmpty()) {
            LogUtils.i("token is null")
            return
        }

        //cashier businessNo or channelIndex is empty
        if (cacheCashierMainResult.businessNo.isNullOrEmpty() || cacheCashierMainResult.channelIndex.isNullOrEmpty()) {
            LogUtils.i("businessNo or channelIndex is null")
            return
        }

        // The send's outcome is only logged, and no state event is posted either way.
        val cashierRiskEventRepository = CashierRiskEventRepository()

        val cashierRiskEventRequest = CashierRiskEventRequest()
        // Only the cached channel index goes into the request, as a one-element list.
        cashierRiskEventRequest.channelIndexes = arrayListOf(cacheCashierMainResult.channelIndex.toValidString())
        cashierRiskEventRequest.cashierOrderId = cacheCashierMainResult.cashierOrderId

        val hashMapParamters = HashMap<String, String>()
        hashMapParamters["business_no"] = cacheCashierMainResult.businessNo.toValidString()
        hashMapParamters["pwd_verify_pass"] = success
        hashMapParamters["pwd_verify_token"] = token
        cashierRiskEventRequest.extParams = hashMapParamters

        cashierRiskEventRepository.sendEvent(
            cashierRiskEventRequest = cashierRiskEventRequest,
            success = {
                LogUtils.i("SendCashierRiskEvent success")
            },

            fail = { _, _ ->
                LogUtils.i("SendCashierRiskEvent failed")
            })
    }

    /**
     * startCashierMain calls this without a token, so the default is used there; dispatch passes
     * the token from the view action.
     */
    private fun startCashierPay(type: CashierPaymentType, tokenId: String = "999999") {

        // The token is written into the shared cache before the repository reads it, and it stays
        // there for later calls.
        cacheCashierMainResult.tokenId = tokenId

        viewModelScope.launch {
            _cashierStateData.postValue(TpaCashierStateEvent.ShowLoading)
            val cashierPayResult = repository.startCashierPay(type, cacheCashierMainResult)
            _cashierStateData.postValue(TpaCashierStateEvent.HideLoading)

            when (cashierPayResult) {
                is TpaCashierResultState.Success<*> -> {
                    // The query uses the order id from the same cached main result that was just
                    // paid.
                    startCashierQuery(type, cacheCashierMainResult.cashierOrderId.toValidString())
                }

                is TpaCashierResultState.Error -> {
                    handleCashierPayFail(cashierPayResult.failBean)
                }

                is TpaCashierResultState.CoolingOffPeriod -> {
                    handleCoolingOff()
                }

                is TpaCashierResultState.RateLimit -> {
                    handleRateLimit()
                }

                is TpaCashierResultState.VerifyCancel -> {
                    handleVerifyCancel()
                }
                else -> {
                    trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(
                        type,
                        "-",
                        "CUSTOM_RESULT_STATE_NOT_MATCH",
                        "Cashier Pay CUSTOM_RESULT_STATE_NOT_MATCH",
                        flagIsFromLocalBscanCpage,
                        true
                    )

                    LogUtils.i("no matched state")
                }
            }
        }
    }

    private fun startCashierQuery(type: CashierPaymentType, cashierOrderId: String) {
        viewModelScope.launch {
            _cashierStateData.postValue(TpaCashierStateEvent.ShowLoading)

            val cashierQueryResult =
                repository.startCashierPayQuery(type, cashierOrderId)
            // Called after every query, whatever the result.
            repository.resetNextPayQueryCount()
            _cashierStateData.postValue(TpaCashierStateEvent.HideLoading)

            when (cashierQueryResult) {
                is TpaCashierResultState.Success<*> -> {
                    // This is an unchecked cast: it throws ClassCastException if Success carries
                    // any other type.
                    handleCashierPayQuerySuccess(cashierQueryResult.data as CashierRpcResult)
                }
                is TpaCashierResultState.CashierPayQueryPending -> {
                    handleCashierPayQueryPending()
                }
                is TpaCashierResultState.Error -> {
                    handleCashierFailed(cashierQueryResult.failBean)
                }
                is TpaCashierResultState.RateLimit -> {
                    // With the contingency flag off, a rate-limited query is treated like a
                    // pending one; with the flag on, it posts RateLimit.
                    if (!isPayQueryRateLimitEnhancementContingency) {
                        handleCashierPayQueryPending()
                    } else {
                        handleRateLimit()
                    }
                }
                else -> {
                    trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(
                        type,
                        "-",
                        "CUSTOM_RESULT_STATE_NOT_MATCH",
                        "Cashier Pay Query CUSTOM_RESULT_STATE_NOT_MATCH",
                        flagIsFromLocalBscanCpage,
                        true
                    )

                    LogUtils.i("no matched state")
                }
            }
        }
    }

    /**
     * Only GoToCashierPay and SendCashierRiskEvent are handled; any other action is ignored.
     */
    override fun dispatch(
        viewAction: BaseTpaCashierViewAction
    ) {
        if (viewAction is BaseTpaCashierViewAction.GoToCashierPay) {
            startCashierPay(
                type = viewAction.type,
                tokenId = viewAction.tokenId
            )
        }
        else if (viewAction is BaseTpaCashierViewAction.SendCashierRiskEvent){
            pinPayVerifyEvent(
                token = viewAction.token,
                success = viewAction.success
            )
        }
    }

    /**
     * @param type cashier payment type
     * @param orderId creating cashier order result.acquirementId
     */
    protected fun startCashierMain(type: CashierPaymentType, orderId: String) {
        // The repository receives a CashierCreateOrderResult whose only field set here is
        // acquirementId.
        viewModelScope.launch {
            _cashierStateData.postValue(TpaCashierStateEvent.ShowLoading)

            val cashierMainResult = repository.startCashierMain(
                type, CashierCreateOrderResult().apply {
                    acquirementId = orderId
                })
            _cashierStateData.postValue(TpaCashierStateEvent.HideLoading)

            when (cashierMainResult) {
                is TpaCashierResultState.Success<*> -> {
                    // The cache must be replaced before startCashierPay, because the pay step
                    // reads the order and channel data from it.
                    cacheCashierMainResult = cashierMainResult.data as CashierMainResult

                    startCashierPay(type)
                }

                is TpaCashierResultState.Error -> {
                    handleCashierFailed(cashierMainResult.failBean)
                }

                is TpaCashierResultState.CashierConsultPinRisk<*> -> {
                    // The result is cached but no pay starts. The subclass decides the next step
                    // from businessNo, usually through a later dispatch.
                    cacheCashierMainResult = cashierMainResult.data as CashierMainResult
                    handleCashierMainConsultPinRisk((cashierMainResult.data as CashierMainResult).businessNo)
                }

                is TpaCashierResultState.RateLimit -> {
                    handleRateLimit()
                }

                is TpaCashierResultState.VerifyCancel -> {
                    handleVerifyCancel()
                }

                is TpaCashierResultState.CoolingOffPeriod -> {
                    handleCoolingOff()
                }

                else -> {
                    // Unmatched states are tracked with the main-step label; no event is posted.
                    trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(
                        type,
                        "-",
                        "CUSTOM_RESULT_STATE_NOT_MATCH",
                        "Cashier Main CUSTOM_RESULT_STATE_NOT_MATCH",
                        flagIsFromLocalBscanCpage,
                        true
                    )

                    LogUtils.i("No matched state")
                }
            }
        }
    }

    /**
     * Lets subclasses and callers push any event through the same postValue path the flow uses.
     */
    fun postStateEvent(tpaCashierStateEvent: TpaCashierStateEvent) {
        _cashierStateData.postValue(tpaCashierStateEvent)
    }
}
