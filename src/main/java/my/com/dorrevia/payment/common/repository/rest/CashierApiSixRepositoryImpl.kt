/*
 * Runs a cashier payment as a series of REST calls: createOrder makes a static-QR order,
 * startCashierMain picks the first usable channel and cashier order id, startCashierPay submits
 * the payment, and startCashierPayQuery polls for the outcome. Each suspend call switches to the
 * injected dispatcher and turns a NetworkException into a CashierResultState: RateLimit for "429",
 * VerifyCancel for "1003" where the shared handler is used, and otherwise a localized Error.
 * Failures are also reported to the RMS tracker. nextPayQueryCount is instance state shared by
 * recursive pay-query polls. Only resetNextPayQueryCount clears it, so it carries over between
 * payments that use the same instance.
 */
package my.com.dorrevia.payment.common.repository.rest

import androidx.collection.ArrayMap
import com.torlador.networksdk.common.model.exception.NetworkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.CscanBStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestResult
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CashierResultState
import my.com.dorrevia.payment.api.bean.cashier.CreateOrderRestRequest
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment
import my.com.dorrevia.payment.common.repository.CashierMainResult
import my.com.dorrevia.payment.common.repository.CashierPayResult
import my.com.dorrevia.payment.common.repository.CashierResultLanguage
import my.com.dorrevia.payment.common.repository.ICashierRepository

/**
 * Every dependency has a default, so callers may pass nothing, or supply their own dispatcher,
 * verifier wrapper or member storage in their place.
 */
class CashierApiSixRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val uapWrapper: UapWrapper = UapWrapper.getInstance(),
    private val storage: IMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java)
) :
    ICashierRepository {

    /**
     * Counts re-polls made by shouldQueryAgainOrShowPendingScreen. It is never reset on success or
     * error here, only by resetNextPayQueryCount.
     */
    private var nextPayQueryCount = 0
    /**
     * The nullable cast yields null when the provider returns null, and createOrder then skips the
     * upload through its safe call. A non-null tracker of another class would throw
     * ClassCastException when this instance is built.
     */
    private val cScanBStaticRmsTracker =
        (BaseRmsTrackerManager.provide(TrackerType.C_SCAN_B_STATIC))
                as CscanBStaticRmsTracker?
    internal val task: CashierRestTask = NetworkTaskProxy.create(CashierRestTask::class.java)

    /**
     * The server's errorMessage becomes errorTitle, and the "errorSuggestion" entry of
     * errorActions becomes errorMessage, matching toCashierPayResult. channelIndex and
     * cashierOrderId are set together, and only when a usable channel exists. startCashierMain
     * relies on this to detect failure.
     */
    private fun buildPaymentCashierMainResult(cashierRestResult: CashierRestResult): CashierMainResult {
        val cashierMainResult = CashierMainResult()

        val channels = cashierRestResult.attributes?.channels
        with(cashierMainResult) {
            success = cashierRestResult.success
            errorCode = cashierRestResult.errorCode
            errorTitle = cashierRestResult.errorMessage

            errorMessage = DataConversionUtils.getString(
                cashierRestResult.errorActions, "errorSuggestion"
            )

            // While the contingency switch is on, the amount, currency and merchant fields keep
            // whatever CashierMainResult starts with.
            if (!isPayQueryRateLimitEnhancementContingency) {
                cent = cashierRestResult.attributes?.orderAmount?.cent
                currencyCode = cashierRestResult.attributes?.orderAmount?.currencyCode
                currency = cashierRestResult.attributes?.orderAmount?.currency

                amount = cashierRestResult.attributes?.orderAmount?.amount
                merchantName = cashierRestResult.attributes?.merchantName
            }

            // Takes the first channel that is enabled and has a non-empty index. For example,
            // [disabled "1", enabled "", enabled "2"] gives channelIndex "2". With no match, both
            // fields stay unset.
            channels?.let {
                for (channel in it) {
                    if (!channel.disable && !channel.channelIndex.isNullOrEmpty()) {
                        this.channelIndex = channel.channelIndex
                        this.cashierOrderId = cashierRestResult.cashierOrderId
                        break
                    }
                }
            }
        }

        return cashierMainResult
    }

    /**
     * Only SME payments get the two flow flags. Every other type passes null as the trackers'
     * extra data.
     */
    internal fun generateApiSixRmsOtherInfo(
        type: CashierPaymentType
    ): Map<String, String>? {
        return when (type) {
            CashierPaymentType.SME -> {
                hashMapOf(
                    "smeNewFlow" to "true",
                    "networkNewFlow" to "true"
                )
            }
            else -> null
        }
    }

    /**
     * The local map is returned empty unless the type's feature switch is open. In that case the
     * verifier wrapper's map, built from the cached face status, is returned instead. DuitNow QR
     * types are gated by isDuitNowQrOpen and SME by isCScanBOpen.
     */
    internal fun getExtendInfo(type: CashierPaymentType): ArrayMap<String, String> {
        val extendInfo = ArrayMap<String, String>()
        when (type) {
            CashierPaymentType.DUITNOW_QR,
            CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC -> {
                if (DrabelioAmcsCenter.isDuitNowQrOpen()) {
                    return uapWrapper.getExtendInfo(
                        ClientHelper.getClient().context,
                        "CASHIER_PAYMENT",
                        storage.getMemberCheckAbleFromCache().faceStatus
                    )
                }
            }
            CashierPaymentType.SME -> {
                if (DrabelioAmcsCenter.isCScanBOpen()) {
                    return uapWrapper.getExtendInfo(
                        ClientHelper.getClient().context,
                        "CASHIER_PAYMENT",
                        storage.getMemberCheckAbleFromCache().faceStatus
                    )
                }
            }
            else -> {}
        }
        return extendInfo
    }

    /**
     * Used when cashierMain returned without a usable channel or order id. The first element of
     * PaymentUtil.getPayFailDisableType's result serves both as the error code of the shown result
     * and as the tracked code. The tracked message is a fixed text, not the server's.
     */
    private fun handleCashierMainError(
        type: CashierPaymentType,
        channels: List<CashierChannel>?,
        errorTitle: String,
        errorMessage: String,
        traceId: String?
    ): CashierResultState<CashierMainResult> {
        val validChannels = PaymentUtil.getPayFailDisableType(channels)

        val payFailBean = CashierResultLanguage()
            .getErrorResult(
                validChannels.first, errorTitle, errorMessage
            )

        val otherInfo = generateApiSixRmsOtherInfo(type)

        trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
            type, "cashierMain", toValidString(validChannels.first),
            "Cashier Main Channels Failure", traceId, otherInfo
        )

        return CashierResultState.Error(payFailBean)
    }

    /**
     * Generic in T so that the object states RateLimit and VerifyCancel, and the Error, fit any
     * call's result type. A null title or message is passed through toValidString before
     * localization.
     */
    internal fun <T> handleRestApiException(e: NetworkException): CashierResultState<T> {

        when (e.status) {
            "429" -> {
                return CashierResultState.RateLimit
            }
            "1003" -> {
                return CashierResultState.VerifyCancel
            }
        }

        val errorResult = CashierResultLanguage()
            .getErrorResult(e.status, toValidString(e.title), toValidString(e.message))

        return CashierResultState.Error(errorResult)
    }

    /**
     * Returns Pending at once when the server does not ask for a re-query or gives a non-positive
     * delay. Otherwise the counter goes up first, and re-queries happen only while it is below 15.
     * Starting from 0, counts 1 to 14 re-query and count 15 returns Pending, so a payment gets at
     * most 15 queries in total. Each re-query nests a new startCashierPayQuery call inside this
     * one.
     */
    private suspend fun shouldQueryAgainOrShowPendingScreen(
        type: CashierPaymentType,
        rpcResult: CashierRpcResult,
        attributes: CashierAttribute,
        cashierOrderId: String
    ): CashierResultState<out CashierRpcResult> {

        if (!attributes.queryAgain || attributes.queryAgainTime <= 0) {
            return CashierResultState.CashierPayQueryPending(rpcResult)
        }

        nextPayQueryCount++

        // Poll again after the server-given delay (seconds) until the attempt limit is reached
        if (nextPayQueryCount < 15) {
            // A queryAgainTime of 3 waits 3000 ms before the next query.
            delay(attributes.queryAgainTime * 1000)
            return startCashierPayQuery(type, cashierOrderId, true)
        }

        return CashierResultState.CashierPayQueryPending(rpcResult)
    }

    override suspend fun createDuitnowOrder(order: CashierOrderModel): CashierResultState<CashierCreateOrderResult> {
        TODO("Not yet implemented")
    }

    /**
     * bizType is always "STATIC_QR". orderInfo is null when the order has no paymentOrder.
     */
    override suspend fun createOrder(order: CashierOrderModel):
            CashierResultState<CashierCreateOrderResult> = withContext(dispatcher) {
        try {
            val request = CreateOrderRestRequest()
            request.userId = order.userId
            request.bizType = "STATIC_QR"
            request.merchantId = order.merchantId
            request.orderInfo = order.paymentOrder?.toSmeCashierOrder()

            val response = task.createOrder(request).toCashierCreateOrderResult()
            return@withContext CashierResultState.Success(response)
        } catch (e: NetworkException) {
            // Unlike handleRestApiException, status "1003" is not mapped to VerifyCancel here and
            // falls through to Error.
            if (e.status == "429") {
                return@withContext CashierResultState.RateLimit
            }
            // The title comes from the copywriting store, with the bundled system-error string as
            // fallback. The server's title is not used.
            val errorResult = CashierResultLanguage()
                .getErrorResult(
                    e.status,
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_.pay_result.title_systemerror",
                        ResourceHelper.getString2(R.string.tpa_system_error_title)
                    ),
                    toValidString(e.message)
                )

            // The tracker data is built for SME regardless of the order's real payment type.
            val otherInfo = generateApiSixRmsOtherInfo(CashierPaymentType.SME)

            cScanBStaticRmsTracker?.uploadFailedRmsTrackerForPayment(
                "createOrder", e.status, e.message, othersData = otherInfo
            )
            return@withContext CashierResultState.Error(errorResult)
        }
    }

    /**
     * Lets the next payment start with the full number of pay-query re-polls.
     */
    override fun resetNextPayQueryCount() {
        nextPayQueryCount = 0
    }

    /**
     * A reply with no exception can still become an Error, when no enabled channel with an index
     * or no cashier order id came back.
     */
    override suspend fun startCashierMain(
        type: CashierPaymentType,
        createOrderResult: CashierCreateOrderResult
    ): CashierResultState<CashierMainResult> =
        withContext(dispatcher) {
            try {

                // The extend info is built per call, so a feature switch that changes between
                // calls takes effect on the next request.
                val extendInfo = getExtendInfo(type)

                val restRequest = createOrderResult.toCashierMainRestRequest(extendInfo)
                val cashierRestResult = task.cashierMain(restRequest)

                val cashierMainResult = buildPaymentCashierMainResult(cashierRestResult)

                val cashierChannels = cashierRestResult.attributes?.channels

                // Either field missing counts as failure. buildPaymentCashierMainResult sets both
                // or neither, so in practice this tests whether a usable channel was found.
                if (cashierMainResult.channelIndex.isNullOrEmpty() ||
                    cashierMainResult.cashierOrderId.isNullOrEmpty()
                ) {
                    return@withContext handleCashierMainError(
                        type,
                        cashierChannels,
                        toValidString(cashierMainResult.errorTitle),
                        toValidString(cashierMainResult.errorMessage),
                        RmsTrackerUploadHelper.getTraceIdFromRestResult(cashierRestResult)
                    )
                }

                return@withContext CashierResultState.Success(cashierMainResult)

            } catch (e: NetworkException) {

                val otherInfo = generateApiSixRmsOtherInfo(type)

                trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                    type, "cashierMain", e.status, e.message,
                    RmsTrackerUploadHelper.getTraceIdFromRestApiException(e), otherInfo
                )

                return@withContext handleRestApiException(e)
            }
        }

    /**
     * The result is returned as Success whenever no exception is thrown. Its success and error
     * fields are passed through for the caller to read.
     */
    override suspend fun startCashierPay(
        type: CashierPaymentType,
        cashierMainResult: CashierMainResult
    ): CashierResultState<CashierPayResult> = withContext(dispatcher) {
        try {
            val extendInfo = getExtendInfo(type)
            val restRequest = cashierMainResult.toCashierPayRestRequest(extendInfo, type)
            val cashierRestResult = task.cashierPay(restRequest)
            val cashierPayResult = cashierRestResult.toCashierPayResult()

            return@withContext CashierResultState.Success(cashierPayResult)

        } catch (e: NetworkException) {

            val otherInfo = generateApiSixRmsOtherInfo(type)

            trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                type, "cashierPay", e.status, e.message,
                RmsTrackerUploadHelper.getTraceIdFromRestApiException(e), otherInfo
            )
            return@withContext handleRestApiException(e)
        }
    }

    /**
     * A "processing" status leads to polling or Pending, and "success" gives Success. Null
     * attributes and any other status fall through to an Error built from the reply's error
     * fields, which is also tracked.
     */
    override suspend fun startCashierPayQuery(
        type: CashierPaymentType,
        cashierOrderId: String,
        isVerified3ds: Boolean
    ): CashierResultState<out CashierRpcResult> = withContext(dispatcher) {
        try {

            val request = CashierPayQueryRestRequest()
            request.cashierOrderId = cashierOrderId
            val restResult = task.cashierPayQuery(request)

            val cashierPayQueryResult = restResult.toCashierRpcResult()

            val attribute = cashierPayQueryResult.attributes

            if (attribute != null) {
                // Comparing with the literal on the left keeps a null processingStatus from
                // throwing. A null status simply matches neither branch.
                if ("processing" == attribute.processingStatus) {
                    return@withContext shouldQueryAgainOrShowPendingScreen(
                        type, cashierPayQueryResult, attribute, cashierOrderId
                    )
                } else if ("success" == attribute.processingStatus) {
                    return@withContext CashierResultState.Success(cashierPayQueryResult)
                }
            }

            // errorMessage is used as the title and the "errorSuggestion" entry as the message,
            // the same mapping as the main and pay results.
            val errorResult = CashierResultLanguage()
                .getErrorResult(
                    cashierPayQueryResult.errorCode,
                    toValidString(cashierPayQueryResult.errorMessage),
                    DataConversionUtils.getString(cashierPayQueryResult.errorActions, "errorSuggestion")
                )

            val otherInfo = generateApiSixRmsOtherInfo(type)

            trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                type, "cashierPayQuery", cashierPayQueryResult.errorCode,
                DataConversionUtils.getString(cashierPayQueryResult.errorActions, "errorSuggestion"),
                RmsTrackerUploadHelper.getTraceIdFromRpcResult(cashierPayQueryResult), otherInfo
            )

            return@withContext CashierResultState.Error(errorResult)

        } catch (e: NetworkException) {

            val otherInfo = generateApiSixRmsOtherInfo(type)

            trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
                type, "cashierPayQuery", e.status, e.message,
                RmsTrackerUploadHelper.getTraceIdFromRestApiException(e), otherInfo
            )
            return@withContext handleRestApiException(e)
        }
    }

    /**
     * Maps only the status and error fields. Any other data in the REST result is not copied into
     * CashierPayResult.
     */
    internal fun CashierRestResult.toCashierPayResult(): CashierPayResult =
        CashierPayResult().also {
            it.success = this.success
            it.errorCode = this.errorCode
            it.errorTitle = this.errorMessage
            it.errorMessage = DataConversionUtils.getString(
                this.errorActions, "errorSuggestion"
            )
        }
}
