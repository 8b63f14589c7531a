package my.com.dorrevia.payment.common.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.tpa.spm.TPAUserIdTracker
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.tpa.state.TpaCashierResultState
import my.com.dorrevia.payment.common.trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment
import my.com.dorrevia.payment.gn.monitors.GNTPAUserIdTracker

/**
 * Cashier repository wrapping the cashier main, pay and pay query RPCs
 */
class TpaCashierRepository internal constructor(
    private val mock: Mock? = null,
    private val cashierService: TpaCashierService = TpaCashierService(mock = mock),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal var isFromLocalBscanCpage: Boolean = false
) {

    companion object {
        private const val maxPayQueryCount = 15
    }

    private var nextPayQueryCount = 0

    private fun buildPaymentCashierMainResult(response: CashierRpcResult) = CashierMainResult().also {
        it.success = response.success
        it.errorCode = response.errorCode
        it.errorTitle = response.errorMessage
        // The RPC errorMessage is kept as the title and the errorSuggestion entry of errorActions
        // as the message shown to the user.
        it.errorMessage = DataConversionUtils.getString(response.errorActions, "errorSuggestion")
    }

    /**
     * Same mapping as the cashier main result, so pay errors display title and suggestion in the
     * same way.
     */
    private fun buildPaymentCashierPayResult(response: CashierRpcResult) = CashierPayResult().also {
        it.success = response.success
        it.errorCode = response.errorCode
        it.errorTitle = response.errorMessage
        it.errorMessage = DataConversionUtils.getString(response.errorActions, "errorSuggestion")
    }

    /**
     * This function handles the error scenario of cashier main api
     * @param channels The list of channels from cashier response
     * @param type [CashierPaymentType] The type of cashier
     * @param cashierMainResult Constructed CashierMainResult object from rpc response
     * @return [TpaCashierResultState] with [CashierMainResult] as generic type
     */
    private fun handleCashierMainError(
        channels: List<CashierChannel>?,
        type: CashierPaymentType,
        cashierMainResult: CashierMainResult,
        traceId:String?
    ): TpaCashierResultState<CashierMainResult> {
        // The disable type is derived from the channel list and its first element is used as the
        // error code, so the shown error reflects why channels were unavailable rather than the
        // RPC error code.
        val disableType = PaymentUtil.getPayFailDisableType(channels)

        val paymentFailBean = CashierResultLanguage().getErrorResult(
            disableType.first,
            toValidString(cashierMainResult.errorTitle),
            toValidString(cashierMainResult.errorMessage)
        )
        // The RMS error is tracked before the user id tracker so both record the same failure for
        // this cashier main call.
        trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(type,"sellania.mobilewallet.cashier.main",
            disableType.first.toValidString(),"Cashier Main Channels Failure",isFromLocalBscanCpage,true,traceId)

        // The tracked error code and message come from the localized fail bean, not from the raw
        // RPC response.
        trackCashierMainResponse(
            type = type,
            success = cashierMainResult.success,
            result = cashierMainResult.result.toValidString(),
            verificationMethod = cashierMainResult.verificationMethod.toValidString(),
            errorCode = paymentFailBean.paymentErrorCode.toValidString(),
            errorMessage = paymentFailBean.paymentErrorMessage.toValidString()
        )
        return TpaCashierResultState.Error(paymentFailBean)
    }

    /**
     * This function handles the RpcApiException exception when calling rpc of cashier main, cashier pay or cashier pay query
     * @param exception [RpcApiException] The exception thrown during rpc call
     * @return [TpaCashierResultState] with generic type [T]
     */
    private fun <T> handleRpcApiException(exception: RpcApiException): TpaCashierResultState<T> {
        val errorStatus = exception.status
        // These statuses map to dedicated states and skip building an error bean; any other
        // status, including null, falls through to the generic error result.
        when (errorStatus) {
            "ME003007" -> return TpaCashierResultState.CoolingOffPeriod
            "1002" -> return TpaCashierResultState.RateLimit
            "1003" -> return TpaCashierResultState.VerifyCancel(exception.status)
        }

        val paymentFailBean = CashierResultLanguage().getErrorResult(
            errorCode = exception.status, responseErrorTitle = toValidString(exception.title), responseErrorMsg = toValidString(exception.message)
        )
        return TpaCashierResultState.Error(paymentFailBean)
    }

    /**
     * 原收银台接口含有支付密码,要求用户输入支付密码，且必填
     */
    private fun isCashierMainEncounterRisk(channel: CashierChannel): Boolean {
        // Both the result and the verification method must match; a verification with any other
        // method is not treated as a PIN risk.
        return channel.riskChallengeView?.result == "VERIFICATION"
                && channel.riskChallengeView?.verificationMethod == "password"
    }

    /**
     * check current channel if is valid
     */
    private fun isValidChannel(channel: CashierChannel): Boolean {
        // A channel without a channelIndex cannot be paid with, so it is skipped just like a
        // disabled one.
        return !channel.disable && !channel.channelIndex.isNullOrEmpty()
    }

    /**
     * 处理收银台接口的返回结果
     */
    private fun processCashierMainResult(
        channels: List<CashierChannel>?,
        type: CashierPaymentType,
        cashierMainResult: CashierMainResult,
        traceId:String?
    ): TpaCashierResultState<CashierMainResult> {
        // Success needs a chosen channel, a cashier order id, and either no risk result or
        // "ACCEPT"; any other result value, such as a verification not handled above, becomes an
        // error.
        return if (!cashierMainResult.channelIndex.isNullOrEmpty() &&
            !cashierMainResult.cashierOrderId.isNullOrEmpty() &&
            (cashierMainResult.result.isNullOrEmpty() || cashierMainResult.result == "ACCEPT")) {
            TpaCashierResultState.Success(cashierMainResult)
        } else {
            handleCashierMainError(channels, type, cashierMainResult,traceId)
        }
    }

    /**
     * Check if payment query should retry again based on the queryAgain flag and time delay
     * If not, it should change the payment status into pending
     *
     * @param attributes Latest fetched attributes of cashier pay query response
     * @param type [CashierPaymentType] The type of payment tool user is using
     * @param cashierOrderId Current cashier order id of current payment order id
     * @return [TpaCashierResultState] The changed payment status
     */
    private suspend fun shouldQueryAgainOrShowPendingScreen(
        attributes: CashierAttribute, type: CashierPaymentType, cashierOrderId: String
    ): TpaCashierResultState<out CashierRpcResult> {
        // The counter only grows and is shared across calls, so callers must call
        // resetNextPayQueryCount before a new payment; the pre-increment means at most 14
        // re-queries follow the first query (counts 1..14 pass, 15 stops), after which the state
        // becomes pending even if the server still asks to query again.
        return if (attributes.queryAgain && attributes.queryAgainTime > 0 && ++nextPayQueryCount < maxPayQueryCount) {
            // queryAgainTime is taken as seconds, e.g. 3 becomes a 3000 ms delay; a value of 0 or
            // less skips the retry entirely and goes straight to pending.
            val delayTime = attributes.queryAgainTime * 1000L
            delay(delayTime)
            // This recurses into startCashierPayQuery, so each retry adds a stack frame and a
            // nested withContext until a terminal state or the count limit is reached.
            startCashierPayQuery(type, cashierOrderId)
        } else {
            TpaCashierResultState.CashierPayQueryPending
        }
    }

    private fun trackCashierMainResponse(
        type: CashierPaymentType,
        success: Boolean = false,
        result: String = "",
        verificationMethod: String = "",
        errorCode: String = "",
        errorMessage: String = ""
    ) {
        // GN_TPA reports to its own tracker with success and error message, while every other type
        // reports result, verification method and error code only.
        if (type == CashierPaymentType.GN_TPA) {
            GNTPAUserIdTracker.onCashierMainResponse(success, result, errorCode, errorMessage)
        } else {
            TPAUserIdTracker.onCashierMain(result, verificationMethod, errorCode)
        }
    }

    /**
     * Reset the next pay query count. This is used to control the maximum cashier pay query count
     * before the payment state set to pending
     */
    fun resetNextPayQueryCount() {
        // Call this before starting a new query sequence; otherwise the limit carries over from
        // the previous payment.
        nextPayQueryCount = 0
    }

    /**
     * Sending cashier main api to server to check for specific payment tool result and transform
     *
     * @param type CashierPaymentType that defines type of payment tool, e.g. TPA,GN_TPA,etc
     * @param createOrderResult An instance of cashier create order with the result parameter
     * @return [TpaCashierResultState] with [CashierMainResult] as generic type T
     */
    suspend fun startCashierMain(
        type: CashierPaymentType,
        createOrderResult: CashierCreateOrderResult
    ): TpaCashierResultState<CashierMainResult> {
        return withContext(dispatcher) {
            try {
                val response = cashierService.proxyStartCashierMain(type, createOrderResult)
                val cashierMainResult = buildPaymentCashierMainResult(response)
                val channels = response.attributes?.channels
                cashierMainResult.businessNo = response.attributes?.business_no
                cashierMainResult.cashierOrderId = response.cashierOrderId
                // Without channels there is nothing to choose from, so the response is treated as
                // a channel failure even if the RPC reported success.
                if (channels == null) return@withContext handleCashierMainError(
                    channels,
                    type,
                    cashierMainResult,
                    RmsTrackerUploadHelper.getTraceIdFromRpcResult(response)
                )

                // Only the first channel that is enabled and has a channelIndex is used; later
                // valid channels are ignored because the loop returns on the first match.
                for (channel in channels) {
                    if (isValidChannel(channel)) {
                        cashierMainResult.channelIndex = channel.channelIndex
                        cashierMainResult.result = channel.riskChallengeView?.result
                        // This stores the verification method of the risk challenge, separately
                        // from the risk result stored above.
                        cashierMainResult.verificationMethod = channel.riskChallengeView?.verificationMethod
                        trackCashierMainResponse(
                            type = type,
                            success = response.success,
                            result = channel.riskChallengeView?.result.toValidString(),
                            verificationMethod = channel.riskChallengeView?.verificationMethod.toValidString(),
                            errorCode = response.errorCode.toValidString(),
                            errorMessage = response.errorMessage.toValidString()
                        )
                        // A password verification challenge takes priority and is reported as a
                        // PIN risk before the success checks in processCashierMainResult run.
                        return@withContext if (isCashierMainEncounterRisk(channel)) {
                            TpaCashierResultState.CashierConsultPinRisk(cashierMainResult)
                        } else {
                            processCashierMainResult(channels, type, cashierMainResult,RmsTrackerUploadHelper.getTraceIdFromRpcResult(response))
                        }
                    }
                }
                // Reached when no channel is valid; channelIndex is then still unset, so
                // processCashierMainResult always routes this to the error path.
                return@withContext processCashierMainResult(channels, type, cashierMainResult,RmsTrackerUploadHelper.getTraceIdFromRpcResult(response))
            } catch (exception: RpcApiException) {
                // Exceptions are tracked with only the error code and message, leaving success
                // false and the result fields empty.
                trackCashierMainResponse(
                    type = type,
                    errorCode = toValidString(exception.status),
                    errorMessage = toValidString(exception.message)
                )
                trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(type,"sellania.mobilewallet.cashier.main",
                    exception.status,exception.message,isFromLocalBscanCpage,true,RmsTrackerUploadHelper.getTraceIdFromRpcApiException(exception))

                return@withContext handleRpcApiException(exception)
            }
        }
    }

    /**
     * Sending cashier pay api to server and transform result
     * @param type CashierPaymentType that defines type of payment tool, e.g. TPA,GN_TPA,etc
     * @param cashierMainResult An instance of cashier main api
     * @return [TpaCashierResultState] with [CashierPayResult] as generic type T
     * @see getErrorResult function of [CashierResultLanguage] to get error tips
     */
    suspend fun startCashierPay(
        type: CashierPaymentType,
        cashierMainResult: CashierMainResult
    ): TpaCashierResultState<CashierPayResult> {
        return withContext(dispatcher) {
            try {
                val response = cashierService.proxyStartCashierPay(type, cashierMainResult)
                val cashierPayResult = buildPaymentCashierPayResult(response)
                // The pay result is wrapped as Success even when response.success is false;
                // callers must check the success flag and error fields themselves.
                return@withContext TpaCashierResultState.Success(cashierPayResult)
            } catch (exception: RpcApiException) {
                trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(type,"sellania.mobilewallet.cashier.pay",
                    exception.status,exception.message,isFromLocalBscanCpage,true,RmsTrackerUploadHelper.getTraceIdFromRpcApiException(exception))
                return@withContext handleRpcApiException(exception)
            }
        }
    }

    /**
     * Sending cashier pay query and return the constructed TpaCashierResultState based on result attributes
     * Result from this will either:
     * - Success: TpaCashierResultState.Success<CashierRpcResult>
     * - Error: TpaCashierResultState.Error
     * - Pending: TpaCashierResultState.CashierPayQueryPending
     * @param type CashierPaymentType that defines type of payment tool, e.g. TPA,GN_TPA,etc
     * @param cashierOrderId The cashier order id of the current payment order
     * @return [TpaCashierResultState] with [CashierRpcResult] as generic type T
     * @see CashierAttribute.processingStatus to check for different processing status
     */
    suspend fun startCashierPayQuery(
        type: CashierPaymentType,
        cashierOrderId: String
    ): TpaCashierResultState<out CashierRpcResult> {
        return withContext(dispatcher) {
            try {
                val response = cashierService.proxyStartCashierQuery(type, cashierOrderId)
                val attributes = response.attributes
                if (attributes != null) {
                    // Only "processing" and "success" are handled here; any other status, or
                    // missing attributes, falls through to the error result below.
                    if ("processing" == attributes.processingStatus) {
                        return@withContext shouldQueryAgainOrShowPendingScreen(attributes, type, cashierOrderId)
                    } else if ("success" == attributes.processingStatus) {
                        return@withContext TpaCashierResultState.Success(response)
                    }
                }

                // The error suggestion from errorActions becomes the description of the fail bean,
                // while errorMessage becomes its title.
                val paymentFailBean = CashierResultLanguage().getErrorResult(
                    response.errorCode,
                    toValidString(response.errorMessage),
                    DataConversionUtils.getString(response.errorActions, "errorSuggestion")
                )

                trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(type,"sellania.mobilewallet.cashier.pay.query",
                    response.errorCode,DataConversionUtils.getString(response.errorActions, "errorSuggestion"),isFromLocalBscanCpage,true,RmsTrackerUploadHelper.getTraceIdFromRpcResult(response))
                return@withContext TpaCashierResultState.Error(paymentFailBean)

            } catch (exception: RpcApiException) {
                trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(type,"sellania.mobilewallet.cashier.pay.query",
                    exception.status,exception.message,isFromLocalBscanCpage,true,RmsTrackerUploadHelper.getTraceIdFromRpcApiException(exception))

                return@withContext handleRpcApiException(exception)
            }
        }
    }
}
