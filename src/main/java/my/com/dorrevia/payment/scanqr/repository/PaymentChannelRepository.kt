/*
 * Runs a payment through four remote steps: order creation, main cashier channel lookup, cashier
 * pay and pay query. Each step calls a paymentService proxy, executes it, and turns the response
 * or a caught RpcApiException into a PaymentResultState. Callers chain the steps: createOrder's
 * PaymentCashierOrderResult feeds startCashierMain, whose channelIndex and cashierOrderId feed
 * startCashierPay, and the order is then polled with startCashierPayQuery. Every caught
 * RpcApiException is first reported as an RMS tracking event, carrying the operation type, status,
 * message and trace id, before its status is mapped to a state. The companion hands out one shared
 * repository, and two private builders copy the common success and error fields off
 * CashierRpcResult.
 */
package my.com.dorrevia.payment.scanqr.repository

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import my.com.dorrevia.common.aliservice.amcs.TopupPayAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.payment.api.bean.InsufficientBalanceResult
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.bean.PaymentDynamicOrder
import my.com.dorrevia.payment.api.tpa.state.PaymentResultState
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.common.trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment

/**
 * Acquirement order repository
 * 收单order相关repository
 */
@StabilityInferred(parameters = 0)
class PaymentChannelRepository @VisibleForTesting internal constructor(@Suppress("unused")
                                                                       @VisibleForTesting
                                                                       private val mock: Mock? = null,
                                                                       private val paymentService: PaymentChannelService =
                                                                           PaymentChannelService(mock = mock)
) {

    companion object {

        /**
         * Fallback amount string, used when a balance or order amount is missing from the
         * response.
         */
        private const val DEFAULT_ZERO_VALUE = "0"

        /**
         * Shared repository. getInstance writes it under the companion lock, while clearInstance
         * and newInstance write it directly for tests.
         */
        @Volatile
        private var instance: PaymentChannelRepository? = null

        /**
         * Synchronized so that two threads making the first call cannot each build a repository.
         * Later calls return the cached one, including one installed by newInstance.
         */
        @Synchronized
        fun getInstance(): PaymentChannelRepository {
            return instance ?: PaymentChannelRepository().also {
                instance = it
            }
        }

        /**
         * After this, the next getInstance builds a fresh repository with a null mock and a
         * default PaymentChannelService.
         */
        @VisibleForTesting
        fun clearInstance() {
            instance = null
        }

        /**
         * Replaces the shared repository, so every later getInstance call returns the one passed
         * in until it is cleared again.
         */
        @VisibleForTesting
        fun newInstance(paymentChannelRepository: PaymentChannelRepository) {
            clearInstance()
            instance = paymentChannelRepository
        }
    }

    /**
     * 构建主收银台服务端返回的数据
     * @param response 主收银台服务端返回的数据
     * @return PaymentCashierMainResult
     */
    private fun buildPaymentCashierMainResult(response: CashierRpcResult): PaymentCashierMainResult {
        val orderResult = PaymentCashierMainResult()
        orderResult.success = response.success
        orderResult.errorCode = response.errorCode
        // The server's errorMessage becomes the title, and the displayed message is read from the
        // errorSuggestion entry of errorActions.
        orderResult.errorTitle = response.errorMessage
        orderResult.errorMessage = DataConversionUtils.getString(response.errorActions, "errorSuggestion")
        // While the rate-limit contingency flag is on, order amount and merchant name are not
        // copied, so those fields stay as PaymentCashierMainResult leaves them.
        if (!isPayQueryRateLimitEnhancementContingency) {
            orderResult.cent = response.attributes?.orderAmount?.cent
            orderResult.currencyCode = response.attributes?.orderAmount?.currencyCode
            orderResult.currency = response.attributes?.orderAmount?.currency
            orderResult.amount = response.attributes?.orderAmount?.amount
            orderResult.merchantName = response.attributes?.merchantName
        }
        return orderResult
    }

    /**
     * 构建收银台支付服务端返回的数据
     * @param response 收银台支付服务端返回的数据
     * @return PaymentCashierPayResult
     */
    private fun buildPaymentCashierPayResult(response: CashierRpcResult): PaymentCashierPayResult {
        // Only the success flag and the error fields are carried over; no amount or channel data
        // is copied into the pay result.
        val orderResult = PaymentCashierPayResult()
        orderResult.success = response.success
        orderResult.errorCode = response.errorCode
        orderResult.errorTitle = response.errorMessage
        orderResult.errorMessage = DataConversionUtils.getString(response.errorActions, "errorSuggestion")
        return orderResult
    }

    /**
     * Handle Cashier Main Error
     */
    private fun handleCashierMainError(
        type: PaymentType,
        channels: List<CashierChannel>?,
        response: CashierRpcResult
    ): PaymentResultState<PaymentCashierMainResult> {
        // The error code and disable type are derived from the channel list, which is null when
        // the response has no attributes.
        val (errorCode, disableType) = PaymentUtil.getPayFailDisableType(channels)
        // RFID check
        val mRFIDCheckBalanceFailed: Boolean = TopupPayAmcsCenter.isRfidOpen()
                && "balanceInsufficient" == disableType

        // Resolved before branching, so the InsufficientBalance state and the Error state carry
        // the same localized error.
        val cashierResultLanguage = PaymentResultLanguage().getErrorResult(errorCode)

        // The insufficient-balance state is returned only when the RFID switch is on and the
        // disable type is exactly balanceInsufficient. Every other case is tracked and returned as
        // Error.
        return if (mRFIDCheckBalanceFailed) {
            // If no channel has index BALANCE, the balance stays "0". If several do, the last one
            // wins because forEach overwrites the value.
            var balanceAvailableAmount = DEFAULT_ZERO_VALUE
            // channel balance
            response.attributes?.channels?.forEach { cashierChannel ->
                // balance
                if ("BALANCE" == cashierChannel.channelIndex) {
                    // A null available amount falls back to "0", but an empty amount string is
                    // kept and handled by the check below.
                    balanceAvailableAmount = cashierChannel.availableAmount?.amount ?: DEFAULT_ZERO_VALUE
                }
            }
            val orderAmount = response.attributes?.orderAmount?.amount ?: DEFAULT_ZERO_VALUE
            // check whether is BALANCE_INSUFFICIENT
            val balanceInsufficient: String = if (balanceAvailableAmount.isEmpty()) {
                DEFAULT_ZERO_VALUE
            } else {
                TngMoneyUtils.checkInsufficientBalance(balanceAvailableAmount, orderAmount)
            }

            val insufficientResult = InsufficientBalanceResult().apply {
                balance = balanceAvailableAmount
                checkInsufficientBalance = balanceInsufficient
                this.orderAmount = orderAmount
            }

            PaymentResultState.InsufficientBalance(insufficientResult, cashierResultLanguage)
        } else {
            // Only the non-insufficient-balance path is tracked; the InsufficientBalance branch
            // returns without a tracking event.
            trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                type,
                "sellania.mobilewallet.cashier.main",
                errorCode,
                "Cashier Main Channels Failure",
                RmsTrackerUploadHelper.getTraceIdFromRpcResult(response)
            )
            PaymentResultState.Error(cashierResultLanguage)
        }
    }

    /**
     * Create Order
     * @param type 业务code
     * @param order 业务request响应数据
     * @return PaymentResultState<PaymentCashierOrderResult>
     */
    fun createOrder(
        type: PaymentType,
        order: PaymentDynamicOrder
    ): PaymentResultState<PaymentCashierOrderResult> {
        // Only RpcApiException is caught here; any other exception from building or executing the
        // request reaches the caller.
        return try {
            // create order
            val orderResponse = paymentService.proxyCreateOrder(
                type,
                order
            ).execute()

            // createOrder结果
            PaymentResultState.Success(PaymentCashierOrderResult().apply {
                // The merchant id comes from the caller's order, not from the server response.
                aPlusMerchantId = order.merchantId
                acquirementId = orderResponse.acquirementId
                merchantOrderId = orderResponse.merchantOrderId
                // The signature is stored URL-decoded, so later steps that read checkoutSignature
                // get the decoded form.
                checkoutSignature = EncodeUtils.urlDecode(orderResponse.checkoutSignature)
                checkoutTimeStamp = orderResponse.checkoutTimeStamp

                // api接口返回的附加参数信息，原样返回
                extendInfo = order.extendInfo
            })
        } catch (e: RpcApiException) {
            trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                type,
                "ap.tngdwallet.biz.apacquire.order.create",
                e.status,
                e.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(
                    e
                )
            )

            // For status "1002" the inner return leaves the function at once with CurrentLimit, so
            // the Error wrap below runs only for other statuses.
            val error = if (e.status == "1002") {
                // 触发限流
                return PaymentResultState.CurrentLimit(e)
            } else {
                PaymentResultLanguage().getErrorResult(e.status)
            }

            PaymentResultState.Error(error)
        }
    }

    /**
     * 主收银台：获取支付渠道
     * @param createOrderResult createOrder响应数据
     * @return 返回支付集合信息。
     */
    fun startCashierMain(
        topUpScene: String?,
        type: PaymentType,
        createOrderResult: PaymentCashierOrderResult,
        bizType: String
    ): PaymentResultState<PaymentCashierMainResult> {
        // The response's success flag does not decide the outcome here; Success needs both a
        // usable channel and a cashier order id.
        return try {
            // 获取主收银台channelIndex和cashierOrderId
            val response = paymentService.proxyStartCashierMain(
                topUpScene,
                type,
                createOrderResult,
                bizType
            ).execute()

            // 主收银台返回数据
            val cashierResult: PaymentCashierMainResult = buildPaymentCashierMainResult(response)

            val channels: List<CashierChannel>? = response.attributes?.channels
            // 获取支付支持的第一个渠道
            val cashierChannel = channels?.firstOrNull { !it.disable && !TextUtils.isEmpty(it.channelIndex) }
            if (cashierChannel != null) {
                cashierResult.channelIndex = cashierChannel.channelIndex
                // The cashier order id is copied only when a usable channel was found. With no
                // usable channel, both fields stay unset and the call falls to
                // handleCashierMainError.
                cashierResult.cashierOrderId = response.cashierOrderId
            }

            // Both values must be non-empty. A usable channel paired with an empty cashierOrderId
            // still goes to error handling rather than Success.
            if (!cashierResult.channelIndex.isNullOrEmpty() && !cashierResult.cashierOrderId.isNullOrEmpty()) {
                PaymentResultState.Success(cashierResult)
            } else {
                handleCashierMainError(type, channels, response)
            }
        } catch (e: RpcApiException) {
            trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                type,
                "sellania.mobilewallet.cashier.main",
                e.status,
                e.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(
                    e
                )
            )
            // The pending-list check is reached only for statuses other than the three listed, and
            // it runs before the generic error lookup.
            when (e.status) {
                // 触发限流
                "1002" -> {
                    PaymentResultState.CurrentLimit(e)
                }
                // Verify cancelled
                "1003" -> {
                    PaymentResultState.VerifyCancel(e.status)
                }
                "ME003007" -> {
                    PaymentResultState.CoolingOffPeriod
                }
                else -> {
                    if (PaymentResultLanguage().getPendingErrorList().contains(e.status)) {
                        // This pending state carries an empty main result, so the caller gets no
                        // channelIndex or cashierOrderId from it.
                        PaymentResultState.CashierPayQueryPending(PaymentCashierMainResult())
                    } else {
                        val error = PaymentResultLanguage().getErrorResult(e.status)
                        PaymentResultState.Error(error)
                    }
                }
            }
        }
    }

    /**
     * Cashier Pay
     * @param type 支付业务
     * @param finishedPaymentRiskChallenge 风控挑战
     * @param cashierMainResult 主收银台业务结果
     * @param othersParams 其它扩展参数
     * @return PaymentResultState<PaymentCashierPayResult>
     */
    fun startCashierPay(
        type: PaymentType,
        finishedPaymentRiskChallenge: Boolean,
        cashierMainResult: PaymentCashierMainResult,
        othersParams: Map<String, String>? = null
    ): PaymentResultState<PaymentCashierPayResult> {
        // Any executed response is wrapped in Success even when its success flag is false, so
        // callers read payResult.success and the error fields to tell the difference.
        return try {
            val result: CashierRpcResult = paymentService.proxyStartCashierPay(
                type,
                finishedPaymentRiskChallenge,
                cashierMainResult,
                othersParams
            ).execute()

            val payResult = buildPaymentCashierPayResult(result)
            PaymentResultState.Success(payResult)
        } catch (e: RpcApiException) {
            trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                type,
                "sellania.mobilewallet.cashier.pay",
                e.status,
                e.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(
                    e
                )
            )
            // Same status mapping as startCashierMain; only the empty placeholder type in the
            // pending case differs.
            when (e.status) {
                // 触发限流
                "1002" -> {
                    PaymentResultState.CurrentLimit(e)
                }
                // Verify cancelled
                "1003" -> {
                    PaymentResultState.VerifyCancel(e.status)
                }
                "ME003007" -> {
                    PaymentResultState.CoolingOffPeriod
                }
                else -> {
                    if (PaymentResultLanguage().getPendingErrorList().contains(e.status)) {
                        PaymentResultState.CashierPayQueryPending(PaymentCashierPayResult())
                    } else {
                        val error = PaymentResultLanguage().getErrorResult(e.status)
                        PaymentResultState.Error(error)
                    }
                }
            }
        }
    }

    /**
     * 支付查询
     * @param type 业务请求类型
     * @param cashierOrderId 请求cashierPayQuery的id
     * @param is3dsVerified 是否已完成3DS验证
     * @return PaymentResultState<out CashierRpcResult>
     */
    suspend fun startCashierPayQuery(
        type: PaymentType,
        cashierOrderId: String,
        is3dsVerified: Boolean
    ): PaymentResultState<out CashierRpcResult> {
        // Suspending only matters for the processing case, where the server-requested wait is done
        // with delay.
        try {
            val result = paymentService.proxyStartCashierQuery(
                type,
                cashierOrderId,
                is3dsVerified
            ).execute()

            val attributes = result.attributes
            // Null attributes, or any status other than the three listed, fall to the else branch
            // and map result.errorCode to a localized error.
            return when (attributes?.processingStatus) {
                "success" -> {
                    PaymentResultState.Success(result)
                }
                "redirect" -> {
                    PaymentResultState.Redirect(result)
                }
                "processing" -> {
                    // queryAgainTime is in seconds. For example, queryAgain true with a time of 3
                    // waits 3000 ms and returns CashierPayQueryAgain, so the caller queries again.
                    // queryAgain false or a time of 0 returns pending at once.
                    if (attributes != null && attributes.queryAgain && attributes.queryAgainTime > 0) {
                        // 等待服务端指定的queryAgainTime秒后再返回重新查询
                        try {
                            // Multiplying by 1000L makes the millisecond arithmetic Long.
                            delay(attributes.queryAgainTime * 1000L)
                        } catch (ex: Exception) {
                            // Cancellation is rethrown; any other exception thrown by delay is
                            // logged and swallowed, and the method still returns CashierPayQueryAgain.
                            if (ex is CancellationException) throw ex
                            LogUtils.e(ex)
                        }
                        PaymentResultState.CashierPayQueryAgain(result)
                    } else {
                        PaymentResultState.CashierPayQueryPending(result)
                    }
                }
                else -> {
                    val error = PaymentResultLanguage().getErrorResult(result.errorCode)
                    PaymentResultState.Error(error)
                }
            }
        } catch (e: RpcApiException) {
            trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                type,
                "sellania.mobilewallet.cashier.pay.query",
                e.status,
                e.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(e)
            )
            // Unlike the main and pay steps, this query maps only "1002" specially; there is no
            // verify-cancel or cooling-off state here.
            return when (e.status) {
                // 触发限流
                "1002" -> {
                    PaymentResultState.CurrentLimit(e)
                }
                else -> {
                    // 判断pending页的效果
                    if (PaymentResultLanguage().getPendingErrorList().contains(e.status)) {
                        // For pending statuses, the server result carried by an
                        // RpcUnSuccessException is kept so the caller still sees its attributes.
                        // Otherwise an empty CashierRpcResult is used.
                        val result = (e as? RpcUnSuccessException)?.result as? CashierRpcResult
                        PaymentResultState.CashierPayQueryPending(result ?: CashierRpcResult())
                    } else {
                        val error = PaymentResultLanguage().getErrorResult(e.status)
                        PaymentResultState.Error(error)
                    }
                }
            }
        }
    }
}
