/*
 * Runs a DuitNow transfer as a chain of asynchronous steps, each reporting to
 * TransferFlow.TransferCallback. transfer stores the parameters and may verify the PIN first. It
 * then queries the service for a usable channel and request id, and startTransfer may run a UAP
 * verification before executeTransfer submits the transfer. A risk challenge in the reply triggers
 * another verification and a resubmission, while an accepted order is polled through
 * transferResult until it succeeds, fails or uses up its retries. Mutable fields carry state
 * between these steps, so transfer resets part of it and later steps read what earlier replies
 * stored.
 */
package my.com.dorrevia.funding.transfers.flows

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.duitnowTransferSystemBusyContingency
import my.com.dorrevia.common.aliservice.amcs.isRecentTransferSwitchEnable
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.model.getTNTConversionBreakdown
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowQueryResponse
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowTransferResponse
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowTransferResultResponse
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.SecurityParam
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult
import my.com.dorrevia.user.rpc.IPinVerifyApi

/**
 * One instance holds the state of one transfer at a time; starting another transfer overwrites
 * param and the retry count, and replaces the stored ids as new replies arrive.
 */
class TransferDuitNowFlow(
    private val activity: Activity,
    private val callback: TransferFlow.TransferCallback,
    private val duitnowService: DuitnowService,
    private val recentTransferDao: RecentTransferDao
) : TransferFlow {

    /**
     * Fallback text used by createFailResult when the server gives no usable message; the
     * translation falls back to the bundled resource string.
     */
    private val commonError = translate("p2p_money.pay_result.label.failure.message", activity.getString(R.string.fund_transfer_common_error_message))
    /**
     * Main-thread handler; the retry delays of transferResult and the resubmission after a risk
     * challenge are both posted through it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val uapVerifier = UapWrapper.getInstance()
    /**
     * Read once, when the flow is built; it decides whether pending error codes are polled and
     * whether ME001002 from the result query counts as processing.
     */
    private val handleDuitnowTransferSystemBusy = !duitnowTransferSystemBusyContingency()
    /**
     * Set only by transfer; drabelioMetaInfo and every result builder read it, so calling them
     * before transfer throws.
     */
    private lateinit var param: TransferParam

    /**
     * Chosen from the query reply; executeTransfer refuses to run while this or transferRequestId
     * is empty.
     */
    private var channelIndex: String? = null
    private var transferRequestId: String? = null
    private var duitnowRefNo: String? = null

    /**
     * The verifyId from the first UAP verification, kept so the resubmission after a risk
     * challenge can send it again; clearTempParams drops it together with mBizId.
     */
    private var businessSecurity: String? = null
    private var mBizId: String? = null

    private  val recentTransferHelper = RecentTransferHelper(recentTransferDao, CoroutineScope(SupervisorJob() + Dispatchers.IO))
    /**
     * Polling state: maxRetryFrequency caps how many result queries are scheduled, and
     * retryWaitTime is the delay between them, both taken from the transfer reply or the
     * system-busy defaults.
     */
    private var currentRetryCount = 0L
    private var maxRetryFrequency = 0L
    private var retryWaitTime = 0L
    /**
     * Kept from the transfer reply so the result builders can fall back to them when the result
     * reply leaves them out.
     */
    private var fundOrderId: String? = null
    private var transTime: String? = null

    override fun transfer(param: TransferParam) {
        this.param = param
        // Resetting here gives each transfer its own full set of result polls.
        currentRetryCount = 0L
        // An empty PIN skips verification and goes straight to the channel query.
        if (TextUtils.isEmpty(param.pin)) initTransfer(param.senderUserId!!)
        else verifyPin(toValidString(param.pin))
    }

    private fun onPinVerificationSuccess() {
        callback.onPinSuccess()
        initTransfer(param.senderUserId!!)
    }

    private fun verifyPin(pin: String) {
        // Code 1002 is routed to onLimit; every other failure goes to onPinFailed with the
        // server's code and message.
        provider(IPinVerifyApi::class.java).verifyPin(pin, {
            onPinVerificationSuccess()
        }, { code, msg ->
            if ("1002" == code) callback.onLimit()
            else callback.onPinFailed(code, msg)
        })
    }

    private fun initTransfer(userId: String) {
        // Cleared first so a channel from an earlier transfer cannot carry into this one if the
        // query fails.
        channelIndex = null
        // A null transaction type defaults to ON_US; transferResult applies the same default.
        val prodCode = param.duitNowTxnType ?: "ON_US"
        duitnowService.queryTransfer(userId, prodCode, drabelioMetaInfo, param.money, param.convertAmount).enqueue(object : RpcListener<DuitNowQueryResponse> {
            override fun onFailure(cause: RpcApiException) {
                // An RPC failure is turned into an unsuccessful response so that one handler
                // covers both outcomes.
                val response = DuitNowQueryResponse()
                with(response) {
                    success = false
                    errorCode = cause.status
                    errorMessage = cause.message
                    defaultMessage = cause.getDefaultMsg()
                }
                handleTransferQueryResponse(response)
            }

            override fun onSuccess(result: DuitNowQueryResponse) {
                handleTransferQueryResponse(result)
            }
        })
    }

    private fun handleTransferQueryResponse(response: DuitNowQueryResponse) {
        var securityId: String? = null
        var bizId: String? = null
        var errorCode: String? = null
        var errorMessage: String? = null

        if (response.success) {
            securityId = response.securityId
            bizId = response.bizId
            transferRequestId = response.requestId
            // The first enabled channel wins and ends the loop. Disabled channels before it only
            // record their disable info, so the last one with info supplies the error: for [A
            // disabled, B enabled] B is used, for [A disabled, C disabled] C's reason is reported.
            for (item in getUsableChannelList(response)) {
                if (item.disable) {
                    val disableInfo = item.disableInfoView
                    if (disableInfo != null) {
                        errorCode = disableInfo.disableCode
                        errorMessage = disableInfo.disableReason
                    }
                } else {
                    channelIndex = item.channelIndex
                    break
                }
            }
        } else {
            errorCode = response.errorCode
            errorMessage = response.errorMessage
        }
        // The transfer goes ahead only if a channel was chosen; a successful reply with an empty
        // list fails with null code and message, which createFailResult replaces with commonError.
        if (!channelIndex.isNullOrEmpty()) startTransfer(securityId, bizId)
        else callback.onTransferFailed(createFailResult(errorCode, errorMessage, response.defaultMessage))
    }

    /**
     * Only the list that matches the reply's own transaction type is used; any other type yields
     * an empty list.
     */
    private fun getUsableChannelList(response: DuitNowQueryResponse): List<CashierChannel> {
        return when {
            "ON_US" == response.duitNowTxnType && response.onUsChannelViewList != null -> response.onUsChannelViewList!!.filterNotNull()
            "OFF_US" == response.duitNowTxnType && response.offUsChannelViewList != null -> response.offUsChannelViewList!!.filterNotNull()
            else -> ArrayList()
        }
    }

    private fun startTransfer(securityId: String?, bizId: String?) {
        // When this switch is on, the query must return a securityId, which is verified through
        // UAP before the transfer is sent; without one the flow stops with onRiskFailed. When the
        // switch is off, the transfer is sent with an empty SecurityParam.
        if (DrabelioAmcsCenter.isDuitNowP2pOpen()) {
            if (!securityId.isNullOrEmpty()) {
                uapVerifier.startVerify(activity, securityId, object : DefaultUapVerifyCallback(activity) {
                    override fun onSuccess() {
                        callback.onPinSuccess()
                        // Kept in fields because a later risk challenge resubmits with the same
                        // verifyId and bizId.
                        businessSecurity = securityId
                        mBizId = bizId
                        riskExecuteTransfer(SecurityParam(finishedRiskChallenge = false, securityId = null, verifyId = businessSecurity, bizId = mBizId, metaInfo = drabelioMetaInfo))
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        callback.onRiskFailed(errorCode, errorMessage)
                    }
                })
                return
            }
            callback.onRiskFailed("ME001102", null)
            return
        }
        riskExecuteTransfer(SecurityParam(finishedRiskChallenge = false, securityId = null, verifyId = null, bizId = null, metaInfo = null))
    }

    private fun riskExecuteTransfer(param: SecurityParam) {
        // Replaces whatever metaInfo the caller set, including the null from the path without
        // verification.
        if (HighRiskTransactionAmcsCenter.isDuitNowP2pOpen()) param.metaInfo = uapVerifier.getEnvData(activity, 4, null)
        executeTransfer(param)
    }

    /**
     * Computed on every read, so each request collects fresh environment data; returns null unless
     * face 2D is enabled under the Drabelio switch or the security menu switch is on.
     */
    private val drabelioMetaInfo: String?
        get() = when {
            DrabelioAmcsCenter.isDuitNowP2pOpen() && param.face2dStatus != null && param.face2dStatus!!.isFaceEnable() -> uapVerifier.getEnvData(activity, 4, null)
            DeviceBioAmcsCenter.isSecAuthMenuEnabled -> uapVerifier.getEnvData(activity, 4, null)
            else -> null
        }

        @VisibleForTesting
    fun executeTransfer(securityParam: SecurityParam) {
        // Both values come from the query step; if either is missing, the failure is reported with
        // the generic message and logged.
        if (TextUtils.isEmpty(transferRequestId) || TextUtils.isEmpty(channelIndex)) {
            callback.onTransferFailed(createFailResult(null, null, null))
            LogUtils.e(Exception("transferRequestId or channelIndex shouldn't empty"), true)
            return
        }
        duitnowService.transfer(this.param, securityParam, transferRequestId!!, channelIndex!!).enqueue(object : RpcListener<DuitNowTransferResponse> {
            override fun onFailure(cause: RpcApiException) {
                val response = DuitNowTransferResponse()
                response.success = false
                response.errorCode = cause.status
                response.errorMessage = cause.message
                response.defaultMessage = cause.getDefaultMsg()
                handleTransferResponse(response)
            }

            override fun onSuccess(result: DuitNowTransferResponse) {
                handleTransferResponse(result)
            }
        })
    }

    private fun handleTransferResponse(response: DuitNowTransferResponse?) {
        if (response == null) return
        if (response.success) {
            // A reply that succeeds with a challenge id but a result other than VERIFICATION, or
            // with neither a challenge nor a fundOrderId, falls through to the generic failure at
            // the end.
            if (!response.riskChallengeView?.securityId.isNullOrEmpty()) {
                if ("VERIFICATION" == response.riskChallengeView?.result) {
                    // The securityId is already known to be non-empty here, so the empty default
                    // is not reached.
                    val verifyId = response.riskChallengeView?.securityId ?: ""
                    uapVerifier.startVerify(activity, verifyId, object : DefaultUapVerifyCallback(activity) {
                        override fun onSuccess() {
                            onRiskSyncSuccess(verifyId, mBizId)
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            clearTempParams()
                            callback.onExecuteTransferRiskFailed(errorCode, errorMessage, response.riskChallengeView?.verificationMethod)
                        }
                    })
                    return
                }
            } else if(!response.fundOrderId.isNullOrEmpty()){
                // The order was accepted: its ids, time and polling settings are stored, and the
                // first result query waits initialInitialWaitTime from the reply.
                clearTempParams()
                transTime = response.transTime
                fundOrderId = response.fundOrderId
                duitnowRefNo = response.duitnowRefNo
                maxRetryFrequency = response.retryFrequency
                retryWaitTime = response.subsequentWaitTime
                transferResult(response.initialWaitTime)
                return
            }
        } else {
            clearTempParams()
            // Each listed code gets its own callback and returns; any other code reaches the
            // generic failure below.
            when {
                "ME001102" == response.errorCode -> {
                    callback.onExecuteTransferRiskFailed(response.errorCode, response.errorMessage, "")
                    return
                }
                "AE13112148101321" == response.errorCode -> {
                    callback.onShowCompleteCddDialog()
                    return
                }

                "ME003007" == response.errorCode -> {
                    callback.onCoolingOffPage()
                    return
                }
                // system busy: poll the transfer result instead of failing right away
                handleDuitnowTransferSystemBusy && TransferFlow.PENDING_ERROR_CODES.contains(response.errorCode) -> {
                    // Fixed polling for the busy case: the first query is sent at once, then up to
                    // eight more one second apart, nine in all. fundOrderId is set to empty so the
                    // result builders have a value to fall back to.
                    maxRetryFrequency = 9
                    retryWaitTime = 1000L
                    fundOrderId = ""
                    transferResult(0L)
                    return
                }
            }
        }
        clearTempParams()
        callback.onTransferFailed(createFailResult(response.errorCode, response.errorMessage, response.defaultMessage))
    }

    /**
     * Runs on the main thread via the handler. The challenge id goes in securityId, while verifyId
     * still carries the first verification from businessSecurity, so clearTempParams must not run
     * before this.
     */
    private fun onRiskSyncSuccess(verifyId: String?, bizId: String?) {
        callback.onRiskSuccess()
        handler.post {
            executeTransfer(SecurityParam(finishedRiskChallenge = true, securityId = verifyId,
                verifyId = businessSecurity, bizId = bizId, metaInfo = drabelioMetaInfo))
        }
    }

    /**
     * Called on every way out of handleTransferResponse so verification ids do not carry into a
     * later attempt.
     */
    private fun clearTempParams() {
        businessSecurity = null
        mBizId = null
    }

    @VisibleForTesting
    fun transferResult(delay: Long) {
        // The count rises when a query is scheduled, not when its answer arrives. It is reset
        // at the start of each transfer.
        currentRetryCount ++
        handler.postDelayed(
                {
                    // transferRequestId was set by the query and checked in executeTransfer before
                    // any poll can be scheduled.
                    duitnowService.transferResult(transferRequestId!!, param.duitNowTxnType ?: "ON_US")
                            .enqueue(object : RpcListener<DuitNowTransferResultResponse> {
                                override fun onFailure(cause: RpcApiException) {
                                    val result = DuitNowTransferResultResponse()
                                    with(result) {
                                        success = false
                                        errorCode = cause.status
                                        errorMessage = cause.message
                                    }
                                    handleTransferResultResponse(result, cause.getDefaultMsg())
                                }

                                override fun onSuccess(result: DuitNowTransferResultResponse) {
                                    handleTransferResultResponse(result)
                                }
                            })
                }, delay
        )
    }

    fun handleTransferResultResponse(response: DuitNowTransferResultResponse, defaultMessage: String? = null) {
        if (response.success) {
            // With maxRetryFrequency 3, the first poll sets the count to 1; PROCESSING then
            // schedules poll 2 and poll 3; a third PROCESSING finds 3 < 3 false and reports
            // processing, so three queries are made in all.
            when (response.transferStatus) {
                "SUCCESS" -> {
                    val transferResult = createTransferResult(response)
                    handleTransferResultWithRecentSave(transferResult) {
                        callback.onTransferSuccess(transferResult)
                    }
                    // The flag is written for every SUCCESS status, whether or not the result is
                    // saved to recent transfers.
                    KeyValueStore.putBoolean(activity, "duitnow_transfer_success", true)
                }
                "FAILED" -> callback.onTransferFailed(createFailResult(response.errorCode, response.errorMessage, null))
                "PROCESSING" -> if (currentRetryCount < maxRetryFrequency) {
                    transferResult(retryWaitTime)
                } else {
                    val transferResult = createTransferResult(response)
                    transferResult.errorMessage = response.errorMessage
                    callback.onTransferProcessing(transferResult)
                }
            }
            return
        }
        // A null code becomes empty, which does not start with ME, so it ends in the processing
        // branch rather than failure.
        val errorCode = response.errorCode ?: ""
        when (errorCode) {
            "ME001001" -> callback.onTransferProcessing(createProcessingResult(response))
            "ME001002" -> {
                if (handleDuitnowTransferSystemBusy)
                    callback.onTransferProcessing(createProcessingResult(response))
                else callback.onTransferFailed(createFailResult(errorCode, response.errorMessage, null))
            }
            "ME001102" -> callback.onRiskFailed(errorCode, response.errorMessage)
            else -> if (errorCode.startsWith("ME")) callback.onTransferFailed(createFailResult(errorCode, response.errorMessage, defaultMessage))
            else {
                val transferResult = createProcessingResult(response, defaultMessage)
                callback.onTransferProcessing(transferResult)
            }
        }
    }

    /**
     * Only ON_US transfers are saved, and the check compares the raw field, so a null type (which
     * defaults to ON_US for the RPCs) is not saved. When the transfer is not saved, the action
     * runs at once.
     */
    private fun handleTransferResultWithRecentSave(transferResult: TransferResult, actionAfterSave: () -> Unit) {
        if (isRecentTransferSwitchEnable && param.duitNowTxnType == "ON_US")
            saveToRecentTransfers(transferResult, actionAfterSave)
        else actionAfterSave()
    }

    private fun saveToRecentTransfers(transferResult: TransferResult, actionAfterSave: () -> Unit) {
        // The success callback is handed to the helper as the action to run after the save,
        // instead of running here.
        recentTransferHelper.saveToRecentTransfers(transferResult, param) { actionAfterSave() }
    }

    private fun createTransferResult(response: DuitNowTransferResultResponse): TransferResult {
        // The time comes from the result reply, then from the transfer reply, then from the
        // current time formatted in the same ISO pattern, before it is converted to local time.
        val transTime = response.transTime ?: this.transTime
        val timeValue = if (transTime.isNullOrEmpty()) TimeUtils.stampToDate(System.currentTimeMillis(),
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ") else transTime
        val fundOrderId = response.fundOrderId ?: this.fundOrderId
        val duitNowRefNo = response.duitnowRefNo ?: duitnowRefNo ?: ""

        return TransferResult().apply {
            param = this@TransferDuitNowFlow.param
            payeeName = response.payeeName
            // The fund order id serves as both the transaction id and the reference number; the
            // DuitNow reference falls back to an empty string.
            transactionId = fundOrderId
            transactionRefNo = fundOrderId
            this.duitnowRefNo = duitNowRefNo
            pgTransactionId = response.pgTransactionId
            greetingMessage = response.greetingMessage
            transactionTime = TimeUtils.formatToLocalDateTime(timeValue)
            showAddFavourite = response.showAddFavourite
            favourite = response.favourite
            nickName = response.nickName
            tntConversionBreakdown = response.getTNTConversionBreakdown()
        }
    }
    /**
     * Builds a pending result from the same fallbacks, but takes the payee name from the request
     * parameters and puts the server's default message in errorMessage.
     */
    private fun createProcessingResult(response: DuitNowTransferResultResponse
                                       , defaultMessage: String? = null): TransferResult {
        val timeValue = response.transTime ?: transTime
        val transTime = if (timeValue.isNullOrEmpty()) TimeUtils.stampToDate(System.currentTimeMillis(),
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ") else timeValue
        val orderId = response.fundOrderId ?: fundOrderId
        val duitNowRefNo = response.duitnowRefNo ?: duitnowRefNo ?: ""
        return TransferResult().apply {
            param = this@TransferDuitNowFlow.param
            payeeName = this@TransferDuitNowFlow.param.getPayeeName()
            transactionId = orderId
            transactionRefNo = orderId
            this.duitnowRefNo = duitNowRefNo
            transactionTime = TimeUtils.formatToLocalDateTime(transTime)
            errorMessage = defaultMessage
        }
    }
    private fun createFailResult(errorCode: String?, errorMessage: String?, defaultMessage: String?): TransferResult {
        // The server message is replaced by commonError when it is null or empty, or when the code
        // is 4001 or 5000: ("4001", "X") shows commonError, while ("ME1", "Denied") shows
        // "Denied".
        val msg = if (errorMessage == null || errorMessage.isEmpty() || "4001" == errorCode || "5000" == errorCode) commonError else errorMessage
        return TransferResult().apply {
            this.errorCode = errorCode
            this.errorMessage = msg
            this.param = this@TransferDuitNowFlow.param
            this.defaultMessage = defaultMessage
        }
    }

}
