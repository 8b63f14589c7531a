/*
 * Creates a money packet in several steps. createMoneyPacket asks for a create view, picks the
 * first enabled payment channel, and runs a UAP verification when the view returns a securityId.
 * createRequest then sends the create call, and createResult waits and queries the outcome once.
 * Progress and errors reach the UI through createPacketUIEvent, and the final result through
 * createPacketEvent. RpcApiException statuses become UI states through createMap, which is chosen
 * once by userLimitSwitch. needHandleRequestState uses the same map to tell the generic network
 * handling which create-flow errors this view model already reports.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import android.app.Activity
import android.app.Application

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.Volatile

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.create.data.MoneyUapBean
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcResult
import my.com.dorrevia.funding.moneypacket.create.ui.ActivityStatus
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state.PreviewClick
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state.SendMoneyPacketUIState
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage

/**
 * This status code is mapped to MmfContingency in both createMap variants. createMoneyPacket also
 * checks it against the disable code of the MMF principal channel.
 */
private const val MMF_CONTINGENCY_ERROR = "AE13112168000903"

@HiltViewModel
class SendMoneyPacketFragmentViewModel @Inject constructor(
    private val repository: IMoneyPacketRepository,
    val app: Application
) : AndroidViewModel(app) {

    @Volatile
    private var channelIndexViewModel: String? = null

    // Maps RPC error codes to the UI state shown for them
    private val createMap: ArrayMap<String, SendMoneyPacketUIState> = if (userLimitSwitch()) {
        // userLimitSwitch is evaluated only once, at construction, so one map applies for this
        // view model's whole lifetime. With the switch on, several codes map to the same limit
        // state, such as PerLimitError or PerDailyLimitError.
        arrayMapOf(
            "ME001100" to SendMoneyPacketUIState.ServiceAvaError,
            "1003" to SendMoneyPacketUIState.NotHandleError,
            "-5000" to SendMoneyPacketUIState.Risk,
            "ME003007" to SendMoneyPacketUIState.CoolingOffPeriod,
            "ME001102" to SendMoneyPacketUIState.Risk,
            "ME001073" to SendMoneyPacketUIState.Risk,
            "ME001070" to SendMoneyPacketUIState.Risk,
            "ME001071" to SendMoneyPacketUIState.Risk,
            "ME001203" to SendMoneyPacketUIState.MonthlyLimitError,
            "ME001204" to SendMoneyPacketUIState.YearlyLimitError,
            "ME001007" to SendMoneyPacketUIState.BalanceNotEnoughError,
            "ME001218" to SendMoneyPacketUIState.EmojiNotSupportedError,
            "AE15112168003031" to SendMoneyPacketUIState.PerLimitError,
            "ME001205" to SendMoneyPacketUIState.PerLimitError,
            "TE511000160" to SendMoneyPacketUIState.PerLimitError,
            "TE511000162" to SendMoneyPacketUIState.PerLimitError,
            "ME001206" to SendMoneyPacketUIState.PerDailyLimitError,
            "AE15112168003032" to SendMoneyPacketUIState.PerDailyLimitError,
            "TE511000161" to SendMoneyPacketUIState.PerDailyLimitError,
            "TE511000163" to SendMoneyPacketUIState.PerDailyLimitError,
            "AE13112168000903" to SendMoneyPacketUIState.MmfContingency
        )
    } else {
        // With the switch off, the map is smaller and also maps "RJ" to Risk. It has no
        // per-transaction or daily limit entries, so those statuses fall through to
        // NotHandleError.
        arrayMapOf(
            "ME001100" to SendMoneyPacketUIState.ServiceAvaError,
            "RJ" to SendMoneyPacketUIState.Risk,
            "1003" to SendMoneyPacketUIState.NotHandleError,
            "-5000" to SendMoneyPacketUIState.Risk,
            "ME001102" to SendMoneyPacketUIState.Risk,
            "ME001073" to SendMoneyPacketUIState.Risk,
            "ME001171" to SendMoneyPacketUIState.Risk,
            "ME001203" to SendMoneyPacketUIState.MonthlyLimitError,
            "ME001204" to SendMoneyPacketUIState.YearlyLimitError,
            "ME001007" to SendMoneyPacketUIState.BalanceNotEnoughError,
            "ME001218" to SendMoneyPacketUIState.EmojiNotSupportedError,
            "AE13112168000903" to SendMoneyPacketUIState.MmfContingency
        )
    }

    /**
     * Carries loading, error and verification-outcome states for the create flow. Each new attempt
     * overwrites the previous value.
     */
    private val _createPacketUIEvent = MutableLiveData<SendMoneyPacketUIState>()
    val createPacketUIEvent: LiveData<SendMoneyPacketUIState> = _createPacketUIEvent

    /**
     * Set only after createResult returns an activity that is neither INIT, null nor CLOSED.
     */
    private val _createPacketEvent = MutableLiveData<CreateResultRpcResult>()
    val createPacketEvent: LiveData<CreateResultRpcResult> = _createPacketEvent
    /**
     * Read once from cached member info when the view model is built. It gates whether device
     * environment data is attached in both the view request and the create request.
     */
    private val isFaceEnable =
        provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable()

    /**
     * Builds and sends the create call, then polls once for the result. An empty fundOrderId stops
     * the flow with Risk and no polling. Exceptions from the repository or from createResult are
     * not caught here; they propagate to the handlers in createMoneyPacket.
     */
    private suspend fun createRequest(
        createViewResult: CreateViewRpcResult,
        personInfo: IPersonalInfoStorage,
        amountRpc: Int,
        packetTypeRpc: String,
        currencyRpc: String,
        click: PreviewClick,
        index: String,
        businessSecurity: String? = null
    ) {
        _createPacketUIEvent.value = SendMoneyPacketUIState.ShowLoading
        val createRequest = CreateRpcRequest().apply {
            this.requestId = createViewResult.requestId
            this.senderName = personInfo.getName()
            this.packetType = packetTypeRpc
            this.amount = amountRpc
            this.currency = currencyRpc
            this.quantity = click.quantity
            this.wishMessage = click.bestWish
            this.channelIndex = index
            // When the Drabelio money-packet switch is on, the request carries the scene type, the
            // verified securityId and bizId. Device environment data is added only if face or the
            // security-auth menu is enabled.
            if (DrabelioAmcsCenter.isMoneyPacketOpen()) {
                if (isFaceEnable || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                    this.metaInfo = UapWrapper.getInstance()
                        .getEnvDataDefault(ClientHelper.getClient().context)
                }
                this.sceneType = "MONEY_PACKET_ZCONNECT"
                this.businessSecurity = businessSecurity
                this.bizId = createViewResult.bizId
            }
            // When businessSecurity is present, device environment data is added. The ?: keeps any
            // metaInfo already set by the Drabelio branch, so it is not fetched twice.
            if (HighRiskTransactionAmcsCenter.isMoneyPacketOpen()) {
                if (!businessSecurity.isNullOrEmpty()) {
                    this.metaInfo = this.metaInfo
                        ?: UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
                }
            }

            // extendInfo is null when there is no convertAmount. Otherwise it holds the centValue
            // as a string under "convertAmount".
            this.extendInfo = click.convertAmount?.let { value ->
                mapOf(
                    "convertAmount" to value.centValue.toString()
                )
            }

        }

        val createResult = repository.create(createRequest)
        // Both a null and an empty fundOrderId are treated as Risk.
        if (createResult.fundOrderId.isNullOrEmpty()) {
            _createPacketUIEvent.value = SendMoneyPacketUIState.Risk
            return
        }
        val createResult2 = createResult(createResult.initialWaitTime, createResult)
        _createPacketEvent.value = createResult2
    }

    /**
     * Waits initialWaitTime, then makes one result query that carries subsequentWaitTime and
     * retryFrequency as an Int. A status of INIT or null throws PendIngException, and CLOSED
     * throws FailedErrorException. Any other status returns the result. createMoneyPacket turns
     * these exceptions into PendingError and CommonError.
     */
    private suspend fun createResult(
        initialWaitTime: Long,
        createRpcResult: CreateRpcResult
    ): CreateResultRpcResult {
        // delay suspends without blocking the thread. A zero or negative wait returns at once.
        delay(initialWaitTime)
        val createResultRpcRequest = CreateResultRpcRequest(
            createRpcResult.subsequentWaitTime,
            createRpcResult.retryFrequency.toInt()
        ).apply {
            this.requestId = createRpcResult.requestId
            this.activityId = createRpcResult.activityId
        }
        try {
            val createResult2 = repository.createResult(createResultRpcRequest)
            val activityStatus = createResult2.activityStatus
            if (activityStatus == ActivityStatus.INIT.toString() || activityStatus == null) {
                throw PendIngException()
            }
            if (activityStatus == ActivityStatus.CLOSED.toString()) {
                throw FailedErrorException()
            }
            return createResult2
        } catch (_: RpcApiException) {
            throw PendIngException()
        }
    }



    /**
     * Turns the UAP callback into a suspend call whose status is "cancel", "fail" or "success".
     * suspendCoroutine stays suspended until a callback fires, and a second resume would throw
     * IllegalStateException. So the verifier must call exactly one of these callbacks, once.
     */
    private suspend fun uap(activity: Activity, id: String): MoneyUapBean {
        return suspendCoroutine { continuation ->
            UapWrapper.getInstance()
                .startVerify(activity, id, object : DefaultUapVerifyCallback(activity) {
                    override fun onCancel(code: String, msg: String) {
                        continuation.resume(MoneyUapBean("cancel"))
                    }

                    override fun onError(code: String, msg: String) {
                        // The base callback's error handling runs before the coroutine resumes
                        // with "fail".
                        super.onError(code, msg)
                        continuation.resume(MoneyUapBean("fail"))
                    }

                    override fun onSuccess() {
                        continuation.resume(MoneyUapBean("success"))
                    }
                })
        }
    }

    /**
     * ShowLoading is set synchronously, before the coroutine starts, so the UI reacts right away.
     * createRequest sets it again before the create call.
     */
    fun createMoneyPacket(click: PreviewClick) {
        _createPacketUIEvent.value = SendMoneyPacketUIState.ShowLoading
        viewModelScope.launch {
            try {
                val mobileInfo = provider(IMobileInfoStorage::class.java).mobileInfo
                val personInfo = provider(IPersonalInfoStorage::class.java)
                val queryMobileNumber = mobileInfo.queryMobileNumber()
                val from = click.from.toString()
                val name = personInfo.getName()
                val quantity = click.quantity
                val wishMessage = click.bestWish
                // The stored currency is passed with !! to createRequest, so a value must already
                // be saved under "ccy" before this flow runs.
                val currency = KeyValueStore.getString(app, "ccy")

                val viewRequest = CreateViewRpcRequest().apply {
                    this.amount = click.amount
                    this.packetType = from
                    this.mobileNo = queryMobileNumber
                    this.senderName = name
                    this.quantity = quantity
                    this.wishMessage = wishMessage
                    this.currency = currency
                    this.convertAmount = click.convertAmount?.centValue?.toString()
                    // && binds tighter than ||, so metaInfo is attached whenever the security-auth
                    // menu is enabled, whatever the Drabelio switch says.
                    if (DrabelioAmcsCenter.isMoneyPacketOpen() && isFaceEnable || DeviceBioAmcsCenter.isSecAuthMenuEnabled
                    ) this.metaInfo =
                        UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
                    // Device-bio information is serialised to JSON and sent only when that feature
                    // is enabled.
                    if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
                        this.deviceBioInfo =
                            DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson()
                    }
                }
                // An RpcApiException from this call is mapped through createMap in the catch
                // below.
                val createViewResult = repository.createView(viewRequest)

                // Take the first enabled channel; remember why the MMF principal channel is disabled
                var errorCode = ""
                // Reset before the scan so a channel chosen in an earlier attempt is never reused.
                channelIndexViewModel = null
                for (channel in createViewResult.channelViewList) {
                    if (channel.disable) {
                        // Only the disable code of the MMF_PRINCIPAL channel is remembered. For
                        // example, take [MMF_PRINCIPAL disabled, B enabled]: the loop picks B, and
                        // the code is ignored.
                        if (channel.channelIndex == "MMF_PRINCIPAL") {
                            errorCode = (channel.disableInfoView?.disableCode ?: "")
                        }
                    } else {
                        channelIndexViewModel = channel.channelIndex
                        break
                    }
                }

                // With no enabled channel, the recorded code decides the state.
                // MMF_CONTINGENCY_ERROR gives MmfContingency. Anything else, including an empty
                // channel list where errorCode stays "", gives UnKnownError.
                if (channelIndexViewModel.isNullOrEmpty()) {
                    if (errorCode == "AE13112168000903"){
                        _createPacketUIEvent.value = SendMoneyPacketUIState.MmfContingency
                        return@launch
                    }
                    _createPacketUIEvent.value = SendMoneyPacketUIState.UnKnownError
                    return@launch
                }

                val securityId = createViewResult.securityId
                // Without a securityId, the create call goes out with no businessSecurity.
                // Otherwise the user must pass UAP verification first, and the securityId is then
                // sent as businessSecurity.
                if (securityId.isNullOrEmpty()) {
                    createRequest(
                        createViewResult,
                        personInfo,
                        click.amount,
                        from,
                        currency!!,
                        click,
                        channelIndexViewModel!!
                    )
                } else {
                    val uap = uap(click.activity, securityId)
                    if (uap.isSuccess()) {
                        createRequest(
                            createViewResult,
                            personInfo,
                            click.amount,
                            from,
                            currency!!,
                            click,
                            channelIndexViewModel!!,
                            securityId
                        )
                    } else {
                        // A cancelled or failed verification ends the flow with NotHandleError,
                        // and no create call is made.
                        _createPacketUIEvent.value = SendMoneyPacketUIState.NotHandleError
                    }
                }
            } catch (e: RpcApiException) {
                // A status missing from createMap falls back to NotHandleError.
                val state = createMap[e.status]
                _createPacketUIEvent.value = state ?: SendMoneyPacketUIState.NotHandleError
            } catch (_: FailedErrorException) {
                _createPacketUIEvent.value = SendMoneyPacketUIState.CommonError
            } catch (_: PendIngException) {
                _createPacketUIEvent.value = SendMoneyPacketUIState.PendingError
            }
        }
    }

    /**
     * Returns true for any request outside the three create-flow types. For those three types, it
     * returns true only when the exception carries a status that createMap does not contain. No
     * exception, a null status or a mapped status gives false. For example, CreateRpcRequest
     * failing with "ME001007" gives false, because this view model shows BalanceNotEnoughError
     * itself.
     */
    fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?,
    ): Boolean {
        val filterReq = when (request) {
            is CreateRpcRequest -> false
            is CreateViewRpcRequest -> false
            is CreateResultRpcRequest -> false
            else -> true
        }

        if (filterReq) return true

        val status = exception?.status
        if (status != null && !createMap.containsKey(status)) {
            return true
        }

        return false
    }

}
