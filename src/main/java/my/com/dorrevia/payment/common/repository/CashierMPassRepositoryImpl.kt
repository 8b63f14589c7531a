/*
 * Drives a cashier payment through its remote steps and turns each reply or failure into a
 * CashierResultState for the caller. The order is createOrder or createDuitnowOrder, then
 * startCashierMain with the created order, then startCashierPay with the main result, then
 * startCashierPayQuery with the cashier order id. Each call runs on the injected dispatcher, calls
 * CashierService, and maps failures to states such as Error, RateLimit or CashierPayQueryPending,
 * usually after reporting the failed endpoint to a tracker. The one piece of mutable state is
 * nextPayQueryCount, which limits how often a "processing" query re-polls. Only
 * resetNextPayQueryCount sets it back to zero, so it should be called before each new polling
 * sequence.
 */
package my.com.dorrevia.payment.common.repository

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.CscanBStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CashierResultState
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment

/**
 * With the defaults, calls run on Dispatchers.IO against a new CashierService, so only the
 * injected arguments change where and how requests are made.
 */
class CashierMPassRepositoryImpl @Inject constructor(
    private val mock: Mock? = null,
    private val cashierService: CashierService = CashierService(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ICashierRepository {
    private val cScanBStaticRmsTracker: CscanBStaticRmsTracker?
    private var nextPayQueryCount = 0

    init {
        // The tracker may be null, and every upload goes through a safe call, so without a tracker
        // the failure reports are skipped and the payment flow carries on.
        cScanBStaticRmsTracker =
            BaseRmsTrackerManager.provide(TrackerType.C_SCAN_B_STATIC) as CscanBStaticRmsTracker?
    }

    /**
     * Copies the status fields from the reply. The RPC errorMessage becomes the title, and the
     * "errorSuggestion" entry of errorActions becomes the message. channelIndex and cashierOrderId
     * are set together, and only when some channel qualifies. If none qualifies, both stay unset,
     * and startCashierMain reports that as an error.
     */
    private fun buildPaymentCashierMainResult(response: CashierRpcResult): CashierMainResult {
        val cashierResult = CashierMainResult()
        val attributes = response?.attributes
        val channels: List<CashierChannel>? = attributes?.channels
        cashierResult.success = response.success
        cashierResult.errorCode = response.errorCode
        cashierResult.errorTitle = response.errorMessage
        cashierResult.errorMessage =
            DataConversionUtils.getString(response.errorActions, "errorSuggestion")
        // While the rate-limit contingency flag is on, the amount, currency and merchant name are
        // left at their defaults instead of being read from orderAmount.
        if (!isPayQueryRateLimitEnhancementContingency) {
            cashierResult.cent = response.attributes?.orderAmount?.cent
            cashierResult.currencyCode = response.attributes?.orderAmount?.currencyCode
            cashierResult.currency = response.attributes?.orderAmount?.currency
            cashierResult.amount = response.attributes?.orderAmount?.amount
            cashierResult.merchantName = response.attributes?.merchantName
        }
        // With no channel list there is nothing to pick, so the reply holds only status and error
        // fields.
        if (channels == null) return cashierResult
        for (channel in channels) {
            // The first enabled channel with a non-empty index wins. For example, from [disabled
            // "1", enabled "", enabled "3"] the loop picks "3".
            if (!channel.disable && !channel.channelIndex.isNullOrEmpty()) {
                cashierResult.channelIndex = channel.channelIndex
                cashierResult.cashierOrderId = response.cashierOrderId
                return cashierResult
            }
        }
        return cashierResult
    }

    /**
     * Carries only the success flag and error fields; no payment data is copied from the reply.
     */
    private fun buildPaymentCashierPayResult(response: CashierRpcResult): CashierPayResult {
        val cashierPayResult = CashierPayResult()
        cashierPayResult.success = response.success
        cashierPayResult.errorCode = response.errorCode
        cashierPayResult.errorTitle = response.errorMessage
        cashierPayResult.errorMessage =
            DataConversionUtils.getString(response.errorActions, "errorSuggestion")
        return cashierPayResult
    }

    private fun handleCashierMainError(
        type: CashierPaymentType,
        channels: List<CashierChannel>?,
        errorTitle: String,
        errorMessage: String,
        traceId: String?
    ): CashierResultState<CashierMainResult> {
        // The error code comes from the channel list through PaymentUtil, not from the RPC reply's
        // errorCode, and the second value of the pair is ignored.
        val (errorCode, _) = PaymentUtil.getPayFailDisableType(channels)
        val cashierResultLanguage = CashierResultLanguage()
        val errorResult =
            cashierResultLanguage.getErrorResult(errorCode, errorTitle, errorMessage)
        trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
            type, "sellania.mobilewallet.cashier.main", errorCode.toValidString(),
            "Cashier Main Channels Failure", traceId
        )
        return CashierResultState.Error(errorResult)
    }

    /**
     * Turns a few known exception statuses into dedicated states: ME003007 gives CoolingOffPeriod,
     * 1002 gives RateLimit and 1003 gives VerifyCancel. Any other status becomes an Error built
     * from the exception's title and message, each made non-null with toValidString.
     */
    private fun <T> handleRpcApiException(excObj: RpcApiException): CashierResultState<T> {
        return when (excObj.status) {
            "ME003007" -> {
                CashierResultState.CoolingOffPeriod
            }

            "1002" -> {
                CashierResultState.RateLimit
            }

            "1003" -> {
                CashierResultState.VerifyCancel
            }

            else -> {
                val cashierResultLanguage = CashierResultLanguage()
                val errorResult = cashierResultLanguage.getErrorResult(
                    excObj.status,
                    excObj.title.toValidString(),
                    excObj.message.toValidString()
                )
                CashierResultState.Error(errorResult)
            }
        }
    }

    private suspend fun shouldQueryAgainOrShowPendingScreen(
        type: CashierPaymentType,
        response: CashierRpcResult,
        attributes: CashierAttribute,
        cashierOrderId: String,
        isVerified3ds: Boolean
    ): CashierResultState<CashierRpcResult> {
        // The && short-circuits, so the counter only grows when the server asks to query again
        // with a positive delay. Tracing the pre-increment with a cap of 15: calls 1 to 14 see
        // counts 1 to 14 and poll again. On the 15th "processing" reply the count reaches 15, so
        // polling stops and the pending screen is shown instead.
        if (attributes.queryAgain && attributes.queryAgainTime > 0L && ++nextPayQueryCount < maxPayQueryCount) {
            // queryAgainTime is in seconds; for example, 3 waits 3000 ms. The retry calls
            // startCashierPayQuery recursively, so the polls nest, and the count cap limits how
            // deep the nesting goes.
            delay(attributes.queryAgainTime * 1000L)
            return startCashierPayQuery(type, cashierOrderId, isVerified3ds)
        }
        return CashierResultState.CashierPayQueryPending(response)
    }

    /**
     * Builds the created-order result from the Duitnow reply. The merchant id is taken from the
     * request order, and the checkout signature is URL-decoded. Only RpcApiException is turned
     * into a state; other exceptions reach the caller.
     */
    override suspend fun createDuitnowOrder(order: CashierOrderModel) =
        withContext(dispatcher) {
            try {
                val response = cashierService.proxyDuitnowCreateOrder(order)
                val queryResult = CashierCreateOrderResult()
                queryResult.aPlusMerchantId = order.merchantId
                queryResult.acquirementId = response.acquirementId
                queryResult.merchantOrderId = response.merchantOrderId
                queryResult.checkoutSignature = EncodeUtils.urlDecode(response.checkoutSignature)
                queryResult.checkoutTimeStamp = response.checkoutTimeStamp
                // A null extendInfo object stays null; otherwise it is stored as its JSON text.
                queryResult.extendInfo = response.extendInfo?.let { it.toJson() }

                return@withContext CashierResultState.Success(queryResult)
            } catch (excObj: RpcApiException) {
                // The failure is reported with a trace id taken from the exception, before the
                // status is mapped to a state.
                cScanBStaticRmsTracker?.uploadFailedRmsTrackerForPayment(
                    failedEndpoint = "ap.tngdwallet.biz.apacquire.order.create",
                    errorCode = excObj.status,
                    reason = excObj.message,
                    traceId = RmsTrackerUploadHelper.getTraceIdFromRpcApiException(excObj)
                )
                return@withContext handleRpcApiException<CashierCreateOrderResult>(excObj)
            }
        }

    /**
     * The reply's orderResult may be null, in which case every copied field is null. The A+
     * merchant id is not a field of the reply; it is read from inside the extendInfo JSON. Only
     * OpMpException is handled here, and not RpcApiException as in the other calls.
     */
    override suspend fun createOrder(order: CashierOrderModel) =
        withContext(dispatcher) {
            try {
                val response = cashierService.proxyCreateOrder(order)
                val queryResult = CashierCreateOrderResult()
                val orderResult = response.orderResult
                queryResult.acquirementId = orderResult?.acquirementId
                queryResult.checkoutSignature = EncodeUtils.urlDecode(orderResult?.checkoutSignature)
                queryResult.checkoutTimeStamp = orderResult?.checkoutTimeStamp
                queryResult.merchantOrderId = orderResult?.merchantOrderId
                queryResult.extendInfo = orderResult?.extendInfo
                val extendInfo: String? = orderResult?.extendInfo
                // extendInfo is parsed into a map. If the JSON or the "aPlusMerchantId" key is
                // missing, aPlusMerchantId falls back to an empty string.
                val infoMap: Map<String?, *>? =
                    extendInfo?.fromJson(HashMap::class.java) as Map<String?, *>?
                queryResult.aPlusMerchantId =
                    (infoMap?.get("aPlusMerchantId") as String?).orEmpty()
                return@withContext CashierResultState.Success(queryResult)
            } catch (excObj: OpMpException) {
                // A rate-limit status returns at once, without building an error or uploading a
                // tracker report.
                if (excObj.status == "1002") {
                    return@withContext CashierResultState.RateLimit
                }
                val cashierResultLanguage = CashierResultLanguage()
                // The title is the copywriting "system error" string, with the local resource as
                // its fallback. The message comes from the exception.
                val errorResult = cashierResultLanguage.getErrorResult(
                    excObj.status,
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_.pay_result.title_systemerror",
                        ResourceHelper.getString2(R.string.tpa_system_error_title)
                    ),
                    excObj.message.toValidString()
                )
                cScanBStaticRmsTracker?.uploadFailedRmsTrackerForPayment(
                    failedEndpoint = "com.abl.create.order",
                    errorCode = excObj.status,
                    reason = excObj.message
                )
                return@withContext CashierResultState.Error(errorResult)
            }
        }

    /**
     * Clears the poll counter so that the next startCashierPayQuery sequence gets the full
     * maxPayQueryCount budget again.
     */
    override fun resetNextPayQueryCount() {
        nextPayQueryCount = 0
    }

    override suspend fun startCashierMain(
        type: CashierPaymentType, createOrderResult: CashierCreateOrderResult
    ): CashierResultState<CashierMainResult> = withContext(dispatcher) {
        try {
            val response = cashierService.proxyStartCashierMain(type, createOrderResult)
            val cashierMainResult = buildPaymentCashierMainResult(response)
            val attributes = response.attributes
            val channels = attributes?.channels

            // Success needs both a usable channel index and a cashier order id. If either is
            // missing, the channel list decides the error code shown.
            return@withContext if (cashierMainResult.channelIndex.isNullOrEmpty() || cashierMainResult.cashierOrderId.isNullOrEmpty()) {
                handleCashierMainError(
                    type, channels, cashierMainResult.errorTitle.toValidString(),
                    cashierMainResult.errorMessage.toValidString(),
                    RmsTrackerUploadHelper.getTraceIdFromRpcResult(response)
                )
            } else {
                CashierResultState.Success(cashierMainResult)
            }
        } catch (excObj: RpcApiException) {
            trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                type, "sellania.mobilewallet.cashier.main",
                excObj.status, excObj.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(excObj)
            )
            val cashierResultLanguage = CashierResultLanguage()
            // Statuses in the pending list mean the outcome is not known yet, so the caller gets a
            // pending state with an empty result instead of an error. The failure has already been
            // tracked above.
            if (cashierResultLanguage.getPendingErrorList().contains(excObj.status)) {
                return@withContext CashierResultState.CashierPayQueryPending(CashierMainResult())
            }
            return@withContext handleRpcApiException<CashierMainResult>(excObj)
        }
    }

    /**
     * Any reply that throws no exception becomes Success, even when its success flag is false. The
     * flag and error fields travel inside CashierPayResult for the caller to check.
     */
    override suspend fun startCashierPay(
        type: CashierPaymentType, cashierMainResult: CashierMainResult
    ): CashierResultState<CashierPayResult> =
        withContext(dispatcher) {
            try {
                val response = cashierService.proxyStartCashierPay(type, cashierMainResult)
                val cashierPayResult = buildPaymentCashierPayResult(response)
                return@withContext CashierResultState.Success(cashierPayResult)
            } catch (excObj: RpcApiException) {
                trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                    type, "sellania.mobilewallet.cashier.pay",
                    excObj.status, excObj.message,
                    RmsTrackerUploadHelper.getTraceIdFromRpcApiException(excObj)
                )
                val cashierResultLanguage = CashierResultLanguage()
                if (cashierResultLanguage.getPendingErrorList().contains(excObj.status)) {
                    return@withContext CashierResultState.CashierPayQueryPending(CashierPayResult())
                }
                // The state type is inferred as CashierPayResult from the declared return type.
                return@withContext handleRpcApiException(excObj)
            }
        }

    /**
     * Maps the query reply's processingStatus to a state. "processing" may re-poll through
     * shouldQueryAgainOrShowPendingScreen, while "redirect" and "success" pass the raw reply on.
     */
    override suspend fun startCashierPayQuery(
        type: CashierPaymentType, cashierOrderId: String, isVerified3ds: Boolean
    ): CashierResultState<CashierRpcResult> = withContext(dispatcher) {
        try {
            val response =
                cashierService.proxyStartCashierQuery(cashierOrderId, isVerified3ds)
            val attributes = response.attributes
            // A null attributes or any unknown status falls through to the error branch. In the
            // "processing" branch attributes is known to be non-null, because its status matched.
            when (attributes?.processingStatus) {
                "processing" -> return@withContext shouldQueryAgainOrShowPendingScreen(
                    type, response, attributes!!, cashierOrderId, isVerified3ds
                )

                "redirect" -> return@withContext CashierResultState.Redirect(response)
                "success" -> return@withContext CashierResultState.Success(response)
                else -> {
                    // The error uses the reply's errorCode and errorMessage, plus the
                    // "errorSuggestion" entry of errorActions, which is also sent as the tracking
                    // reason.
                    val cashierResultLanguage = CashierResultLanguage()
                    val errorResult = cashierResultLanguage.getErrorResult(
                        response.errorCode, response.errorMessage.toValidString(),
                        DataConversionUtils.getString(response.errorActions, "errorSuggestion")
                    )
                    trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                        type, "sellania.mobilewallet.cashier.pay.query", response.errorCode,
                        DataConversionUtils.getString(response.errorActions, "errorSuggestion"),
                        RmsTrackerUploadHelper.getTraceIdFromRpcResult(response)
                    )
                    return@withContext CashierResultState.Error(errorResult)
                }
            }
        } catch (excObj: RpcApiException) {
            trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                type, "sellania.mobilewallet.cashier.pay.query",
                excObj.status, excObj.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(excObj)
            )
            val cashierResultLanguage = CashierResultLanguage()
            if (cashierResultLanguage.getPendingErrorList().contains(excObj.status)) {
                // When the exception is an RpcUnSuccessException that carries a CashierRpcResult,
                // that reply is kept for the pending screen; otherwise an empty CashierRpcResult
                // is used.
                val rpcUnSuccessException = excObj as? RpcUnSuccessException
                val cashierRpcResult =
                    rpcUnSuccessException?.result as? CashierRpcResult ?: CashierRpcResult()
                return@withContext CashierResultState.CashierPayQueryPending(cashierRpcResult)
            }
            return@withContext handleRpcApiException(excObj)
        }
    }

    companion object {
        /**
         * Caps the total pay queries in one sequence at 15, that is, the first query plus 14
         * re-polls, before the pending state is returned.
         */
        const val maxPayQueryCount = 15
    }
}
