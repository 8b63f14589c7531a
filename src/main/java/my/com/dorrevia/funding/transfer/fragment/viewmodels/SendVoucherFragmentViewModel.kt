/*
 * Drives a two-step voucher send. A button intent passes through an unbounded channel to a
 * collector, which calls sendVoucher and then starts verification with the returned verifiedId. A
 * successful verification calls certificateTransfer. Every step reports progress by emitting
 * SendVoucherUIState values into one SharedFlow that the view collects. A VERIFICATION result
 * starts another verification round, and needHandleError, shared by the rounds and their
 * callbacks, decides whether a verification error becomes LoadingError. Failures are rethrown as
 * plain Exceptions, which handler turns into LoadingError.
 */
package my.com.dorrevia.funding.transfer.fragment.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SendVoucherIntent.SendButtonClick
import my.com.dorrevia.funding.transfers.model.CertTransferViewRpcRequest
import my.com.dorrevia.funding.transfers.model.CertTransferViewRpcResult
import my.com.dorrevia.funding.transfers.model.CertificateTransferRequest
import my.com.dorrevia.funding.transfers.model.CertificateTransferResult
import my.com.dorrevia.funding.transfers.rpc.VoucherTask
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage

private const val SUCCESS = "SUCCESS"
private const val VERIFICATION = "VERIFICATION"
private const val HAS_ANIMATE = "hasAnimate"

class SendVoucherFragmentViewModel : ViewModel() {
    // uap流程中失败后，是否需要走handleError
    @Volatile
    private var needHandleError = false

    init {
        // Dispatchers.Main dispatches the block instead of running it at once, so it reads
        // sendVoucherChannel and _state only after the constructor has initialised them below.
        viewModelScope.launch(Dispatchers.Main) {
            // Intents are taken one at a time, but sendButtonClick only launches a coroutine and
            // returns, so a second click can start a second send while the first is still running.
            sendVoucherChannel.consumeAsFlow().collect {
                when (it) {
                    is SendVoucherIntent.SendButtonClick -> sendButtonClick(it)
                    is SendVoucherIntent.BackButtonClick -> _state.emit(SendVoucherUIState.Back)
                }
            }
        }
    }

    /**
     * A message containing hasAnimate comes from certificateTransfer, which runs after
     * StartAnimate, so EndAnimate goes out first. For example, errorCode E1 with status FAIL gives
     * E1FAILhasAnimate = true, which yields EndAnimate and then LoadingError with that text.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        viewModelScope.launch {
            // A null message emits nothing.
            val message = exception.message ?: return@launch
            if (message.contains("hasAnimate")) {
                _state.emit(SendVoucherUIState.EndAnimate)
            }
            _state.emit(SendVoucherUIState.LoadingError(message))
        }
    }

    /**
     * Int.MAX_VALUE is the unlimited capacity, so send never suspends and no intent is dropped.
     */
    private val sendVoucherChannel = Channel<SendVoucherIntent>(Int.MAX_VALUE)
    /**
     * With neither replay nor buffer, emit waits until every current collector takes the value,
     * and the value is lost when no one is collecting.
     */
    val state: SharedFlow<SendVoucherUIState>
        get() = _state
    /**
     * With no replay a collector, including one that subscribes again later, gets only states
     * emitted after it subscribes, so Back and NextPage are not run again.
     */
    private val _state =
        MutableSharedFlow<SendVoucherUIState>(replay = 0, extraBufferCapacity = 0)

    /**
     * Runs the transfer on the IO dispatcher. SUCCESS gives isSuccess true, VERIFICATION gives
     * isSuccess false so the caller can verify again, and any other status throws.
     */
    private suspend fun certificateTransfer(
        sendVoucherIntent: SendButtonClick,
        voucherResult: CertTransferViewRpcResult,
        certificateSecurityId: String? = null
    ): CertTransferViewRpcResultWrapper {
        return withContext(Dispatchers.IO) {
            val rpcPackage = RpcPackage(
                createCertificateTransferRequest(
                    sendVoucherIntent,
                    voucherResult,
                    certificateSecurityId
                ),
                CertificateTransferResult::class.java,
                VoucherTask::class.java
            )

            try {
                val result = RpcExpress.pack(rpcPackage).execute() as CertificateTransferResult
                // when status = VERIFICATION
                if (result.resultStatus == "VERIFICATION") {
                    return@withContext CertTransferViewRpcResultWrapper(result, false)
                } else if (result.resultStatus != "SUCCESS") {
                    // This Exception is not an RpcApiException, so the catch below lets it through
                    // to handler.
                    throw Exception(result.errorCode + result.resultStatus + "hasAnimate = true")
                }

                return@withContext CertTransferViewRpcResultWrapper(result, true)
            } catch (e: RpcApiException) {
                throw Exception(
                    e.status + " hasAnimate = true"
                )
            }
        }
    }

    /**
     * Combines the intent's receiver and certificate, the ids from the first result, the sender's
     * account id and name, and, on a retry, the securityId from the previous round.
     */
    private fun createCertificateTransferRequest(
        sendVoucherIntent: SendButtonClick,
        voucherResult: CertTransferViewRpcResult,
        certificateSecurityId: String?
    ): CertificateTransferRequest {
        return CertificateTransferRequest().apply {
            mobileNo = provideIMobileInfoStorage().queryMobileNumber()
            requestId = voucherResult.requestId
            activityId = sendVoucherIntent.activityId
            verifiedId = voucherResult.verifiedId
            bizId = voucherResult.bizId
            securityId = certificateSecurityId
            senderUserId = provider(ILoginStorage::class.java).getAccountId()
            senderName = provider(IPersonalInfoStorage::class.java).getName()
            receiverUserId = sendVoucherIntent.receiveUserId
            transferCertId = sendVoucherIntent.transferCertId
            receiverName = sendVoucherIntent.receiveName
            // && binds tighter than ||, so environment data is attached when both the voucher
            // switch and the cached face check are on, or when the security menu flag alone is on.
            if (DrabelioAmcsCenter.isVoucherOpen()
                && Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable()
                || DeviceBioAmcsCenter.isSecAuthMenuEnabled
            ) {
                metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
            }
        }
    }

    /**
     * Builds the first request from the sender, activity and certificate ids only, and uses the
     * same condition for attaching environment data.
     */
    private fun createSendVoucherRequest(sendVoucherIntent: SendButtonClick): CertTransferViewRpcRequest {
        return CertTransferViewRpcRequest().apply {
            mobileNo = provideIMobileInfoStorage().queryMobileNumber()
            activityId = sendVoucherIntent.activityId
            senderUserId = provider(ILoginStorage::class.java).getAccountId()
            transferCertId = sendVoucherIntent.transferCertId
            if (DrabelioAmcsCenter.isVoucherOpen()
                && Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable()
                || DeviceBioAmcsCenter.isSecAuthMenuEnabled
            ) {
                metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
            }
        }
    }

    /**
     * Because the coroutine runs under handler, a failing sendVoucher skips LoadingSuccess and uap
     * and ends in LoadingError without EndAnimate, since its message lacks hasAnimate.
     */
    private fun sendButtonClick(sendVoucherIntent: SendButtonClick) {
        viewModelScope.launch(handler) {
            _state.emit(SendVoucherUIState.Loading)
            val sendVoucherResult = sendVoucher(sendVoucherIntent)
            _state.emit(SendVoucherUIState.LoadingSuccess)
            // The first round passes no certificateSecurityId, which leaves needHandleError false.
            uap(sendVoucherIntent, sendVoucherResult.verifiedId, sendVoucherResult)
        }
    }

    private suspend fun sendVoucher(sendVoucherIntent: SendButtonClick): CertTransferViewRpcResult {
        return withContext(Dispatchers.IO) {
            val rpcPackage = RpcPackage(
                createSendVoucherRequest(sendVoucherIntent),
                CertTransferViewRpcResult::class.java,
                VoucherTask::class.java
            )

            try {
                return@withContext RpcExpress.pack(rpcPackage)
                    .execute() as CertTransferViewRpcResult
            } catch (e: RpcApiException) {
                throw Exception(e.status)
            }
        }
    }

    /**
     * Each call starts one verification round. onSuccess calls uap again as long as the transfer
     * answers VERIFICATION with a non-empty securityId.
     */
    private fun uap(
        sendVoucherIntent: SendButtonClick,
        securityId: String,
        sendVoucherResult: CertTransferViewRpcResult,
        certificateSecurityId: String? = null
    ) {
        // A first round leaves errors to the default callback alone; only a round started
        // after a VERIFICATION result reports its errors as LoadingError.
        needHandleError = certificateSecurityId != null
        UapWrapper.getInstance().startVerify(
            sendVoucherIntent.activity,
            securityId,
            object : DefaultUapVerifyCallback(sendVoucherIntent.activity) {
                // Cancelling emits nothing, so the view keeps its last state: LoadingSuccess, or
                // EndAnimate after a retry.
                override fun onCancel(code: String, msg: String) {
                    // do nothing.
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    // needHandleError若为false不走handleError
                    if (!needHandleError) return
                    viewModelScope.launch(handler) {
                        _state.emit(SendVoucherUIState.LoadingError("ME001070"))
                    }
                }

                override fun onSuccess() {
                    // The callback is not suspending, so the transfer runs in a new coroutine
                    // under handler, which receives its failures.
                    viewModelScope.launch(handler) {
                        _state.emit(SendVoucherUIState.StartAnimate)
                        val wrapper = certificateTransfer(
                            sendVoucherIntent,
                            sendVoucherResult,
                            certificateSecurityId
                        )
                        _state.emit(SendVoucherUIState.EndAnimate)
                        if (wrapper.isSuccess) _state.emit(SendVoucherUIState.NextPage(wrapper.result.bizDate))
                        else {
                            // Set before the nested uap call, which keeps it true because that
                            // round passes a certificateSecurityId.
                            needHandleError = true
                            // A null or empty securityId leaves nothing to verify with, so the
                            // round ends in LoadingError.
                            if (!wrapper.result.securityId.isNullOrEmpty()) {
                                // The returned securityId is both the id to verify and the
                                // certificateSecurityId, so the next transfer request carries it.
                                uap(
                                    sendVoucherIntent,
                                    wrapper.result.securityId!!,
                                    sendVoucherResult,
                                    wrapper.result.securityId
                                )
                            } else _state.emit(SendVoucherUIState.LoadingError("ME001070"))
                        }
                    }
                }
            }
        )
    }

    /**
     * The returned Job covers only the send, so it completes without waiting for the intent to be
     * handled.
     */
    fun dispatch(viewAction: SendVoucherIntent) = viewModelScope.launch {
        sendVoucherChannel.send(viewAction)
    }

}
