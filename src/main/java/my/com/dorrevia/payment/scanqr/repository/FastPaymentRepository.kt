/*
 * Runs the cashier-main RPC for a fast scan-QR payment and turns its answer into a
 * PaymentResultState. startCashierMain first gathers extension parameters: face info chosen by
 * payment type and feature switches, bizType, a top-up scene marker and device biometrics. It then
 * packs them into a CashierMainRequest whose invoker is found by reflection, executes the request,
 * and looks for the first enabled channel. A result counts as success only when both a channel
 * index and a cashier order id are found; otherwise handleCashierMainError chooses between an
 * insufficient-balance result and a generic error. RpcApiException statuses are mapped to limit,
 * cancel, pending or error states, and a shared instance comes from getInstance, which tests can
 * reset or replace.
 */
package my.com.dorrevia.payment.scanqr.repository

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.TopupPayAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.CashierFastPaymentVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.bean.InsufficientBalanceResult
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.tpa.state.PaymentResultState
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.common.trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment
import my.com.dorrevia.payment.common.repository.CashierMainRequest
import my.com.dorrevia.payment.scanqr.tracker.FastPaymentTracker

/**
 * Class Desc:fast payment repository
 */
class FastPaymentRepository(
    private var uapWrapper: UapWrapper,
    private var storage: IMemberInfoStorage,
    private val mock: Mock?
) {
    /**
     * Used only by handleCashierMainError, which reports the disable-type error code when no
     * usable channel comes back.
     */
    private val fastPaymentTracker: FastPaymentTracker = FastPaymentTracker()

    companion object {

        // Fallback amount string used whenever the balance channel or the order amount is missing
        // from the response.
        private const val DEFAULT_ZERO_VALUE = "0"

        @VisibleForTesting
        fun clearInstance() {
            instance = null
        }

        // Read and written under the class lock taken by getInstance; @Volatile makes an injected
        // or cleared value visible to other threads.
        @Volatile
        private var instance: FastPaymentRepository? = null

        @Synchronized
        fun getInstance(): FastPaymentRepository {
            // Created lazily on first use through the no-argument constructor, so production code
            // gets the default wiring and no mock.
            return instance ?: FastPaymentRepository().also { instance = it }
        }

        @VisibleForTesting
        fun newInstance(repository: FastPaymentRepository) {
            clearInstance()
            // From here on, getInstance returns the injected repository instead of building one.
            instance = repository
        }
    }

    /**
     * Wires the default verifier wrapper and the member storage provided by Hummingbird, with a
     * null mock passed on to each request package.
     */
    constructor() : this(
        UapWrapper.getInstance(),
        Hummingbird.provide(IMemberInfoStorage::class.java),
        null
    )

    /**
     * build cashier main result
     */
    private fun buildPaymentCashierMainResult(paymentCashierResult: CashierRpcResult): PaymentCashierMainResult {
        val cashierMainResult = PaymentCashierMainResult()
        cashierMainResult.success = paymentCashierResult.success
        cashierMainResult.errorCode = paymentCashierResult.errorCode
        // The RPC's errorMessage becomes the title; the shown message is the "errorSuggestion"
        // entry taken from errorActions.
        cashierMainResult.errorTitle = paymentCashierResult.errorMessage
        cashierMainResult.attributes = paymentCashierResult.attributes
        cashierMainResult.errorMessage = DataConversionUtils.getString(
            paymentCashierResult.errorActions,
            "errorSuggestion"
        )

        // While the rate-limit contingency switch is on, the amount and currency fields stay
        // unset, and so does merchantName until startCashierMain copies it from the order.
        if (!isPayQueryRateLimitEnhancementContingency) {
            cashierMainResult.cent = paymentCashierResult.attributes?.orderAmount?.cent
            cashierMainResult.currencyCode =
                paymentCashierResult.attributes?.orderAmount?.currencyCode
            cashierMainResult.currency = paymentCashierResult.attributes?.orderAmount?.currency
            cashierMainResult.amount = paymentCashierResult.attributes?.orderAmount?.amount
            cashierMainResult.merchantName = paymentCashierResult.attributes?.merchantName
        }
        return cashierMainResult
    }

    private fun getExtendInfo(paymentType: PaymentType): ArrayMap<String, String> {
        // Stays an empty map for payment types other than the three below, or when their switches
        // are off; callers still add bizType to it afterwards.
        var extInfo: ArrayMap<String, String> = ArrayMap()
        // duitNowQr add face info
        when (paymentType) {
            PaymentType.DUITNOW_QR,
            PaymentType.DUITNOW_CB_DYNAMIC -> {
                // The high-risk switch wins over the Drabelio switch and always sends "ENABLED"; the
                // Drabelio path sends the cached member face status instead.
                if (HighRiskTransactionAmcsCenter.isDuitNowQrOpen()) {
                    // When the high-risk switch is on, it takes priority and the face status sent
                    // is fixed to "ENABLED". Otherwise the Drabelio switch path sends the member
                    // face status read from cache.
                    extInfo = uapWrapper.getExtendInfo(
                        ClientHelper.getClient().context,
                        "CASHIER_PAYMENT",
                        "ENABLED"
                    )
                } else if (DrabelioAmcsCenter.isDuitNowQrOpen()) {
                    extInfo = uapWrapper.getExtendInfo(
                        ClientHelper.getClient().context,
                        "CASHIER_PAYMENT",
                        storage.getMemberCheckAbleFromCache().faceStatus
                    )
                }
            }
            // Scan-merchant payments are controlled only by the Drabelio C-scan-B switch, with no
            // high-risk override.
            PaymentType.SME -> {
                // scanMerchant
                if (DrabelioAmcsCenter.isCScanBOpen()) {
                    extInfo = uapWrapper.getExtendInfo(
                        ClientHelper.getClient().context,
                        "CASHIER_PAYMENT",
                        storage.getMemberCheckAbleFromCache().faceStatus
                    )
                }
            }
        }
        return extInfo
    }

    /**
     * proxy cashier main
     */
    private fun proxyCashierMain(
        topUpScene: String?,
        paymentType: PaymentType,
        cashierOrderResult: PaymentCashierOrderResult,
        bizType: String,
        isNfcFromOutSide: Boolean
    ): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentChannelTask> {
        val extParams = getExtendInfo(paymentType)
        // bizType is written into the same map that getExtendInfo returned, so it is sent
        // alongside any face info.
        extParams.put("bizType", bizType)
        if (!topUpScene.isNullOrEmpty()) {
            // Any non-empty scene is replaced by the fixed value "NRM_RELOAD"; for example,
            // passing "ABC" still sends NRM_RELOAD, and null or "" sends no topUpScene key.
            extParams.put("topUpScene", "NRM_RELOAD")
        }
        LogUtils.i("PaymentChannelService extParams = $extParams")
        return createExecutorDynamicTngd(
            cashierOrderResult,
            extParams,
            bizType,
            isNfcFromOutSide
        )
    }

    /**
     * create executor
     */
    private fun createExecutorDynamicTngd(
        orderResult: PaymentCashierOrderResult,
        extParams: ArrayMap<String, String>,
        bizType: String,
        isNfcFromOutSide: Boolean
    ): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentChannelTask> {
        // Instantiated reflectively, which requires CashierMainRequest to have a public
        // no-argument constructor.
        val request = CashierMainRequest::class.java.newInstance()
        val rp =
            RpcPackage(request, CashierRpcResult::class.java, PaymentChannelTask::class.java)
        // The caller's flag chooses the tap mode: true gives "NFC_EXT_PAYMENT" and false gives
        // "NFC_INT_PAYMENT".
        val nfcTapMode: String = if (isNfcFromOutSide) "NFC_EXT_PAYMENT" else "NFC_INT_PAYMENT"

        // Built by string concatenation with no escaping; bizNo and merchantId are also set as
        // separate request fields below.
        val externalInfo =
            "{" + "\"bizNo\":\"" + orderResult.acquirementId + "\"," + "\"merchantId\":\"" + orderResult.aPlusMerchantId + "\"" + ",\"bizType\":\"" + bizType + "\"" + ",nfcTapMode:\"" + nfcTapMode + "\"" + "}"
        rp.request.bizNo = orderResult.acquirementId
        rp.request.merchantId = orderResult.aPlusMerchantId
        rp.request.externalInfo = externalInfo

        //deviceBio
        if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
            // Must come before extParams is attached to the request on the next step, otherwise
            // the device bio entry would not be part of the map set there.
            extParams["deviceBioInfo"] =
                DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson()
        }
        rp.request.extParams = extParams

        rp.verifyProcessor = CashierFastPaymentVerifyProcessor()
        rp.addMock(mock)

        // The reflective invoker is built only when the package does not already have one. It
        // calls the PaymentChannelTask method that takes a CashierMainRequest and returns a
        // CashierRpcResult.
        if (rp.invokerInitialized.not()) {
            // 1. getGwService
            val method =
                findMethod(
                    PaymentChannelTask::class.java,
                    CashierRpcResult::class.java,
                    CashierMainRequest::class.java
                )
            // 2. warp proxy call with lambda
            rp.invoker = { service, req ->
                method!!.invoke(service, req) as CashierRpcResult
            }
        }

        // Only packs the call; the network request runs when startCashierMain calls execute() on
        // the returned executor.
        return RpcExpress.pack(rp)
    }

    /**
     * start cashier main
     */
    fun startCashierMain(
        topUpScene: String?,
        type: PaymentType,
        createOrderResult: PaymentCashierOrderResult,
        bizType: String,
        nfcFromOutSide: Boolean
    ): PaymentResultState<PaymentCashierMainResult> {
        // Only RpcApiException is handled here; any other exception thrown by packing or executing
        // reaches the caller.
        try {
            proxyCashierMain(
                topUpScene,
                type,
                createOrderResult,
                bizType,
                nfcFromOutSide
            ).run {
                val result = execute()

                val paymentCashierMainResult = buildPaymentCashierMainResult(result)
                // The order-creation result's merchant order id and name override whatever the
                // cashier-main response supplied.
                paymentCashierMainResult.merchantOrderId = createOrderResult.merchantOrderId
                paymentCashierMainResult.merchantName = createOrderResult.merchantName
                val channels = result.attributes?.channels
                //get channel index & cashier order id from the first enabled channel
                if (channels != null) {
                    for (channel in channels) {
                        if ((!channel.disable) && (!TextUtils.isEmpty(channel.channelIndex))) {
                            paymentCashierMainResult.channelIndex = channel.channelIndex
                            paymentCashierMainResult.cashierOrderId = result.cashierOrderId
                            break
                        }
                    }
                }

                // Both values must be non-empty; a null channel list, all-disabled channels or a
                // missing cashierOrderId all go to the error handler.
                return if ((!paymentCashierMainResult.channelIndex.isNullOrEmpty())
                    && (!paymentCashierMainResult.cashierOrderId.isNullOrEmpty())
                ) {
                    PaymentResultState.Success(paymentCashierMainResult)
                } else {
                    handleCashierMainError(
                        type,
                        channels,
                        result
                    )
                }
            }
        } catch (ex: RpcApiException) {

            // Every RpcApiException is tracked before its status is mapped, so even cancels and
            // pending statuses are reported.
            trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                type,
                "sellania.mobilewallet.cashier.main",
                ex.status,
                ex.message,
                RmsTrackerUploadHelper.getTraceIdFromRpcApiException(ex)
            )

            // The explicit statuses are checked first, so "1002" and "1003" never reach the
            // pending-list lookup or the generic error text.
            return when (ex.status) {
                //current limit
                "1002" -> {
                    PaymentResultState.CurrentLimit(ex)
                }

                "1003" -> {
                    PaymentResultState.VerifyCancel(ex.status)
                }

                in PaymentResultLanguage().getPendingErrorList() -> {
                    // The pending state carries an empty result, with no channel index or cashier
                    // order id.
                    PaymentResultState.CashierPayQueryPending(
                        PaymentCashierMainResult()
                    )
                }

                else -> {
                    val payFailBean: PayFailBean =
                        PaymentResultLanguage().getErrorResult(ex.status)
                    PaymentResultState.Error(payFailBean)
                }
            }
        }
    }

    /**
     * handle cashier main error
     */
    private fun handleCashierMainError(
        paymentType: PaymentType,
        channels: List<CashierChannel>?,
        result: CashierRpcResult
    ): PaymentResultState<PaymentCashierMainResult> {
        // The returned pair's first value is the error code used for the text and for tracking;
        // the second is the disable type compared just below.
        val errorData = PaymentUtil.getPayFailDisableType(channels)
        // The insufficient-balance result is produced only while the RFID top-up switch is on;
        // otherwise even a balanceInsufficient type falls to the generic error.
        val isBalanceInsufficient = (TopupPayAmcsCenter.isRfidOpen()
                && "balanceInsufficient" == errorData.second)
        // Language
        val payFailBean: PayFailBean =
            PaymentResultLanguage().getErrorResult(errorData.first)

        // Tracked in both branches, before the insufficient-balance case is told apart from the
        // generic one.
        fastPaymentTracker.paymentErrorTracker(errorData.first, true)

        when {
            isBalanceInsufficient -> {
                var balance = DEFAULT_ZERO_VALUE
                var orderAmount: String = DEFAULT_ZERO_VALUE
                // If several channels are indexed "BALANCE", the last one seen sets the balance; a
                // missing available amount counts as "0".
                result.attributes?.channels?.forEach {
                    if ("BALANCE" == it.channelIndex) {
                        balance = it.availableAmount?.amount ?: DEFAULT_ZERO_VALUE
                    }
                }
                // With no attributes or no order amount, "0" is used, so the balance check always
                // receives two strings.
                orderAmount = if (result.attributes != null) {
                    result.attributes!!.orderAmount?.amount ?: DEFAULT_ZERO_VALUE
                } else {
                    DEFAULT_ZERO_VALUE
                }

                // The check is skipped only if the channel reported an empty amount string; in
                // that case the result is "0" instead of calling TngMoneyUtils.
                val insufficientBalance =
                    if (balance.isNotEmpty()) {
                        TngMoneyUtils.checkInsufficientBalance(balance, orderAmount)
                    } else {
                        DEFAULT_ZERO_VALUE
                    }

                val insufficientBalanceResult = InsufficientBalanceResult().apply {
                    this.balance = balance
                    this.checkInsufficientBalance = insufficientBalance
                    this.orderAmount = orderAmount
                }

                // The result carries both the amounts for a top-up prompt and the translated
                // failure text.
                return PaymentResultState.InsufficientBalance(
                    insufficientBalanceResult,
                    payFailBean
                )
            }

            else -> {
                // Generic failures are tracked with the disable-type code and a fixed message,
                // since there is no RPC exception to take a status from.
                trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
                    paymentType,
                    "sellania.mobilewallet.cashier.main",
                    errorData.first,
                    "Cashier Main Channels Failure",
                    RmsTrackerUploadHelper.getTraceIdFromRpcResult(result)
                )

                return PaymentResultState.Error(payFailBean)
            }
        }
    }
}
