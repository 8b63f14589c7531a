/*
 * Runs the confirm step of a transfer. startTransfer performs three repository calls in order on
 * viewModelScope: a transfer view that yields a CreditTransferRequest, the credit transfer, and a
 * delayed result query. It emits loading, animation and outcome events on one shared flow. Each
 * step catches RpcApiException, hides the loader or animation it had shown, maps the status to an
 * event, emits it and returns null, which ends the chain. info must be set first, since every step
 * reads it and getTransferRequest writes the requestId that the result query sends.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.cbr.common.data.AmountType
import my.com.dorrevia.funding.cbr.common.data.CBRCoolingOffPeriod
import my.com.dorrevia.funding.cbr.common.data.CBRDoNothing
import my.com.dorrevia.funding.cbr.common.data.CBRErrorStateEvent
import my.com.dorrevia.funding.cbr.common.data.CBRFailEvent
import my.com.dorrevia.funding.cbr.common.data.CBRFailEventRJ
import my.com.dorrevia.funding.cbr.common.data.CBRFailEventTransationPending
import my.com.dorrevia.funding.cbr.common.data.CBRSuccessEvent
import my.com.dorrevia.funding.cbr.common.data.CBRTransferEvent
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.common.data.ErrorState
import my.com.dorrevia.funding.cbr.common.data.HideAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.HideLodingEvent
import my.com.dorrevia.funding.cbr.common.data.ShowAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.ShowLodingEvent
import my.com.dorrevia.funding.cbr.common.rpc.CreditTransferRequest
import my.com.dorrevia.funding.cbr.common.rpc.CreditTransferResult
import my.com.dorrevia.funding.cbr.common.rpc.TransferResult
import my.com.dorrevia.funding.cbr.common.rpc.TransferResultRequest
import my.com.dorrevia.funding.cbr.common.rpc.bean.AmountInfo
import my.com.dorrevia.funding.cbr.common.rpc.repo.CBRTransferRepository
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowQueryResponse

class CBRConfirmViewModel(
    repository: CBRTransferRepository,
    private val sp: ISharedPreferencesInterface,
    private val mutableFlow: MutableSharedFlow<CBRTransferEvent>,
) :
    CBRCommonModel(repository) {

    /**
     * A read-only view of mutableFlow. With the no-argument constructor's MutableSharedFlow(),
     * replay is 0, so an event emitted while nothing collects is lost.
     */
    val flow: Flow<CBRTransferEvent> get() = mutableFlow
    /**
     * Must be assigned before startTransfer or getAmount is called. Otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var info: CbrConfrimBean

    fun startTransfer() {
        viewModelScope.launch {
            mutableFlow.emit(ShowLodingEvent)
            // A null here means transferView has already hidden the loader and emitted its error
            // event, so the coroutine just stops.
            var request = transferView() ?: return@launch

            val result = transfer(request) ?: return@launch
            // The loader is hidden here only on success. On failure, transfer hides it itself
            // before emitting the error.
            mutableFlow.emit(HideLodingEvent)

            mutableFlow.emit(ShowAnimationEvent)
            // If the query fails, queryTransferResult hides the animation and emits the error, so
            // nothing more runs.
            val rs = queryTransferResult(result) ?: return@launch
            onTransferResultSuccess(rs)
        }
    }


    private fun getEventByGericError(e: RpcApiException): CBRTransferEvent {
        // Numeric statuses above 2004 become a generic error state, and all others carry the
        // exception in a CBRFailEvent. For example, "2005" gives GENERIC_ERROR, while "2004" gives
        // CBRFailEvent.
        return if (TypeConversionUtils.stringToInt(e?.status, 0) > 2004) {
            return CBRErrorStateEvent(ErrorState.GENERIC_ERROR)
        } else
            CBRFailEvent(e)
    }

    /**
     * Besides building the request, this stores response.requestId on info. queryTransferResult
     * later sends that stored id, so this must run before the result is queried.
     */
    private fun getTransferRequest(
        response: DuitNowQueryResponse,
        bizInfo: String
    ): CreditTransferRequest {
        LogUtils.d("---cbr onTransferViewSuccess")
        val creditTransferRequest = CreditTransferRequest()
        creditTransferRequest.finishedPaymentRiskChallenge = false
        // bizInfo is the environment ticket that transferView also sent with the view call.
        creditTransferRequest.metaInfo = bizInfo
        creditTransferRequest.requestId = response.requestId
        creditTransferRequest.bizId = response.bizId
        creditTransferRequest.businessSecurity = response.securityId
        creditTransferRequest.channelIndex = response.channelIndex
        info.requestId = toValidString(response.requestId)
        creditTransferRequest.proxyResolutionRequestId = info.proxyRequestId
        creditTransferRequest.senderUserId = info.senderUserId
        creditTransferRequest.proxyValue = info.requestProxyValue()
        val info1 = info.info
        creditTransferRequest.sendingAmount = info1.sendingAmount
        creditTransferRequest.receivingAmount = info1.receivingAmount
        creditTransferRequest.totalSendingAmount = info1.totalSendingAmount
        creditTransferRequest.rateInfo = info1.rateInfo
        creditTransferRequest.extendInfo = info.extInfo
        return creditTransferRequest
    }


    private fun saveTransferSuccessState() {
        // commit() writes before returning, so hasSuccessDuitnowTransfer sees the flag as soon as
        // a success has been recorded.
        sp.edit().putBoolean("duitnow_transfer_success", true).commit()
    }

    fun getAmount(type: AmountType): String {
        // Absent entries in info.amounts are also passed through toValidString.
        return toValidString(info.amounts[type])
    }

    @VisibleForTesting
    fun handleTransferException(e: RpcApiException): CBRTransferEvent {
        val msg = e.message
        // Known statuses map to specific events. The two fail events keep the status and message,
        // and unlisted statuses fall back to the numeric check in getEventByGericError.
        return when (e.status) {
            "ME001012" -> CBRFailEventTransationPending(e.status, e.message)
            "ME001101" -> CBRErrorStateEvent(ErrorState.COUNTRY_OFFLINE)
            "ME001219" -> CBRErrorStateEvent(ErrorState.TRANSFER_LIMIT)
            "ME003007" -> CBRCoolingOffPeriod
            "ME001102" -> CBRFailEventRJ(e.status, msg)
            "AE15112148101701" -> CBRErrorStateEvent(ErrorState.RATE_EXPIRED)
            "AE15112148101703" -> CBRErrorStateEvent(ErrorState.SANCTION_FAIL)
            else -> getEventByGericError(e)
        }
    }

    @VisibleForTesting
    fun handleTransferViewException(e: RpcApiException): CBRTransferEvent {
        // Status "1003" gives CBRDoNothing, so after a failed view the caller only hides the
        // loader and shows nothing else.
        return if (e.status == "1003") {
            return CBRDoNothing
        } else getEventByGericError(e)
    }

    fun hasSuccessDuitnowTransfer(): Boolean {
        return sp.getBoolean("duitnow_transfer_success", false)
    }

    @VisibleForTesting
    suspend fun onTransferResultSuccess(transferResult: TransferResult) {
        mutableFlow.emit(HideAnimationEvent)
        info.setTrasnferResult(transferResult)
        saveTransferSuccessState()
        mutableFlow.emit(CBRSuccessEvent(info))
    }

    suspend fun queryTransferResult(response: CreditTransferResult): TransferResult? {
        // Waits initialWaitTime milliseconds, then makes a single query with no retry.
        delay(response.initialWaitTime)
        val request = TransferResultRequest()
        request.requestId = info.requestId
        request.duitNowTxnType = "OFF_US"
        return try {
            repository.transferResult(request)
        } catch (e: RpcApiException) {
            mutableFlow.emit(HideAnimationEvent)
            val event = getEventByGericError(e)
            mutableFlow.emit(event)
            null
        }
    }

    /**
     * The injected path builds a default repository, the default preferences and a fresh flow. The
     * primary constructor lets tests pass their own.
     */
    @Inject
    constructor() : this(
        CBRTransferRepository(),
        SharedPreferencesFactory.getDefault(),
        MutableSharedFlow()
    )

    @VisibleForTesting
    suspend fun transferView(): CreditTransferRequest? {
        return try {
            // The ticket goes to the view call and then becomes metaInfo on the transfer request.
            val ticket = UapWrapperDefaults.getEnvDataDefault(
                UapWrapper.getInstance(),
                ClientHelper.getClient().context
            )
            val sendingAmount: AmountInfo? = info.info.sendingAmount
            // A null sendingAmount passes a null cent to toValidString.
            val cent = toValidString(sendingAmount?.cent)
            // repository comes from CBRCommonModel and is cast to reach transferView. Any other
            // type would throw ClassCastException, which this catch does not handle.
            val response = (repository as CBRTransferRepository).transferView(
                info.senderUserId,
                "CBR_OFF_US", ticket,
                cent
            )
            return getTransferRequest(response, ticket)
        } catch (e: RpcApiException) {
            mutableFlow.emit(HideLodingEvent)
            val transferViewException = handleTransferViewException(e)
            mutableFlow.emit(transferViewException)
            null
        }
    }

    /**
     * On failure, hides the loader, emits the event chosen by handleTransferException and returns
     * null, so startTransfer stops.
     */
    suspend fun transfer(request: CreditTransferRequest): CreditTransferResult? {
        return try {
            val creditTransferResult = repository.creditTransfer(request)
            creditTransferResult
        } catch (e: RpcApiException) {
            mutableFlow.emit(HideLodingEvent)
            val event: CBRTransferEvent = handleTransferException(e)
            mutableFlow.emit(event)
            null
        }
    }
}
