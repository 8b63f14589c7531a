/*
 * Backs the RFID tag-linking screen with five operations: risk verification, tag validation, tag
 * activation, vehicle update and the wallet reminder check. Each operation builds a request from
 * the current login session, calls the repository and publishes Loading, then Success or Failure,
 * to its own LiveData. Blocking calls run on the injected dispatcher. rpcRiskInitVerify stores the
 * verified id that activateTag later sends, so verification has to succeed before activation
 * carries a security id. Across every call, server status "1002" maps to the shared RateLimit
 * failure.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.remote.ActivateTagRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.UpdateVehicleRequest
import my.com.dorrevia.transportation.rfid.data.source.remote.ValidateTagRequest
import my.com.dorrevia.transportation.rfid.data.source.repository.IRfidTagLinkRepository
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * The Hilt-injected secondary constructor fixes the dispatcher to Dispatchers.IO, while the
 * primary constructor lets a caller supply any dispatcher.
 */
@HiltViewModel
class RfidTagLinkViewModel constructor(
    private val repo: IRfidTagLinkRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Both storages are looked up through provider when the view model is built, not injected.
     * Each request reads the session id, login id and program code from them at the moment it is
     * built.
     */
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)

    private val memberInfoStorage = provider(IMemberInfoStorage::class.java)

    private val _riskInitVerifyState = MutableLiveData<RiskInitVerifyState>()
    val riskInitVerifyState: LiveData<RiskInitVerifyState> = _riskInitVerifyState

    private val _activateTagState = MutableLiveData<ActivateTagState>()
    val activateTagState: LiveData<ActivateTagState> = _activateTagState

    private val _updateVehicleState = MutableLiveData<UpdateVehicleState>()
    val updateVehicleState: LiveData<UpdateVehicleState> = _updateVehicleState

    /**
     * Validation reuses the ActivateTagState type, so the screen handles its Loading, Success and
     * Failure the same way as activation.
     */
    private val _validateTagState = MutableLiveData<ActivateTagState>()
    val validateTagState: LiveData<ActivateTagState> = _validateTagState

    private val _walletReminderState = MutableLiveData<WalletReminderState>()
    val walletReminderState: LiveData<WalletReminderState> = _walletReminderState

    @Inject
    constructor(repo: IRfidTagLinkRepository) : this(repo, Dispatchers.IO)

    /**
     * Stays null until a risk challenge succeeds with a non-empty verifiedId. No code here clears
     * it, so later activations send the same id again.
     */
    private var bizSecurityId: String? = null

    fun activateTag(rfidTagID: String, vehicleRegNo: String) {
        // Runs on the dispatcher because execute() blocks. That is also why state goes out through
        // postValue rather than value.
        viewModelScope.launch(dispatcher) {
            _activateTagState.postValue(ActivateTagState.Loading)
            val activateTagRequest = ActivateTagRequest().apply {
                sessionId = loginStorage.getSessionId()
                loginId = loginStorage.getLoginId()
                programCode = loginStorage.getProgramCode()
                this.rfidTagID = rfidTagID
                this.vehicleRegNo = vehicleRegNo
                // The unqualified left side is the request's own field inside apply. The qualified
                // right side reads the id saved by rpcRiskInitVerify, which is null if
                // verification has not succeeded.
                bizSecurityId = this@RfidTagLinkViewModel.bizSecurityId
            }
            try {
                // The response body is ignored, so success means only that execute() returned.
                // Only OpMpException is turned into a Failure here.
                repo.activateTag(activateTagRequest).execute()
                _activateTagState.postValue(ActivateTagState.Success)
            } catch (ex: OpMpException) {
                // Status "1002" maps to RateLimit. "R2" and "R3" show the exception message,
                // falling back to defaultMsg when it is null. Any other status shows defaultMsg,
                // so "R3" with a null message and "X9" both end up showing defaultMsg.
                when (ex.status) {
                    "1002" -> {
                        _activateTagState.postValue(
                            ActivateTagState.Failure(ActivateTagFailureState.RateLimit)
                        )
                    }
                    "R2", "R3" -> {
                        _activateTagState.postValue(
                            ActivateTagState.Failure(ActivateTagFailureState.Error(ex.message ?: ex.defaultMsg))
                        )
                    }
                    else -> {
                        _activateTagState.postValue(
                            ActivateTagState.Failure(ActivateTagFailureState.Error(ex.defaultMsg))
                        )
                    }
                }
            }
        }
    }

    fun rpcRiskInitVerify() {
        // Launched on the main dispatcher, so assigning value directly is allowed. flowOn moves
        // only the upstream challenge work onto the dispatcher.
        viewModelScope.launch {
            // The cached face-enable flag is passed to the "RFID_ACTIVATION" challenge.
            val checkAbleEntity = memberInfoStorage.getMemberCheckAbleFromCache()

            repo.businessChallenge(
                "RFID_ACTIVATION",
                checkAbleEntity.isFaceEnable()
            )
                .flowOn(dispatcher)
                .onStart { _riskInitVerifyState.value = RiskInitVerifyState.Loading }
                .collectLatest { state ->
                    when (state) {
                        is RiskInitVerifyState.Success -> {
                            // A Success whose verifiedId is null or "" counts as an Exception, and
                            // bizSecurityId keeps its previous value.
                            if (state.result?.verifiedId.isNullOrEmpty()) {
                                _riskInitVerifyState.value = RiskInitVerifyState.Exception
                            } else {
                                bizSecurityId = state.result?.verifiedId
                                // The republished Success carries no result, so observers learn
                                // only the outcome. The verified id lives only in bizSecurityId.
                                _riskInitVerifyState.value = RiskInitVerifyState.Success()
                            }
                        }
                        is RiskInitVerifyState.Failure -> {
                            // Re-wraps the failure with the same code and message.
                            _riskInitVerifyState.value =
                                RiskInitVerifyState.Failure(state.code, state.msg)
                        }
                        is RiskInitVerifyState.Loading -> {
                            _riskInitVerifyState.value = RiskInitVerifyState.Loading
                        }
                        is RiskInitVerifyState.Exception -> {
                            _riskInitVerifyState.value = RiskInitVerifyState.Exception
                        }
                    }
                }
        }
    }

    fun updateVehicle(
        vehicleInfo: VehicleInfo
    ) {
        viewModelScope.launch(dispatcher) {
            _updateVehicleState.postValue(UpdateVehicleState.Loading)
            val updateVehicleRequest = UpdateVehicleRequest().apply {
                sessionId = loginStorage.getSessionId()
                loginId = loginStorage.getLoginId()
                programCode = loginStorage.getProgramCode()
                // The action type is always "DELETE". The vehicle fields below are copied
                // unchanged from vehicleInfo.
                actionType = "DELETE"
                vehicleRegNo = vehicleInfo.vehicleRegNo
                vehicleType = vehicleInfo.vehicleType
                vehicleMake = vehicleInfo.vehicleMake
                vehicleModel = vehicleInfo.vehicleModel
                vehicleYear = vehicleInfo.vehicleYear
                vehicleCountry = vehicleInfo.vehicleCountry
                vehicleOwnership = vehicleInfo.vehicleOwnership
                vehicleVerified = vehicleInfo.vehicleVerified
            }
            try {
                repo.updateVehicle(updateVehicleRequest).execute()
                _updateVehicleState.postValue(UpdateVehicleState.Success)
            } catch (ex: OpMpException) {
                // Only "1002" gets special handling. Every other status shows the exception
                // message, or "" when it is null, rather than defaultMsg as the other operations
                // use.
                when (ex.status) {
                    "1002" -> {
                        _updateVehicleState.postValue(
                            UpdateVehicleState.Failure(ActivateTagFailureState.RateLimit)
                        )
                    }
                    else -> {
                        _updateVehicleState.postValue(
                            UpdateVehicleState.Failure(ActivateTagFailureState.Error(ex.message?:""))
                        )
                    }
                }
            }
        }
    }

    fun validateTag(rfidTagID: String) {
        // Uses the same dispatcher and postValue pattern as activateTag, but with a request that
        // carries only the session fields and the tag id.
        viewModelScope.launch(dispatcher) {
            _validateTagState.postValue(ActivateTagState.Loading)
            val validateTagRequest = ValidateTagRequest().apply {
                sessionId = loginStorage.getSessionId()
                loginId = loginStorage.getLoginId()
                programCode = loginStorage.getProgramCode()
                this.rfidTagID = rfidTagID
            }
            try {
                repo.validateTag(validateTagRequest).execute()
                _validateTagState.postValue(ActivateTagState.Success)
            } catch (ex: OpMpException) {
                // Here "67" and "R3", not "R2", are the statuses whose server message is shown.
                // Any other status falls back to defaultMsg.
                when (ex.status) {
                    "1002" -> {
                        _validateTagState.postValue(
                            ActivateTagState.Failure(ActivateTagFailureState.RateLimit)
                        )
                    }
                    "67", "R3" -> {
                        _validateTagState.postValue(
                            ActivateTagState.Failure(ActivateTagFailureState.Error(ex.message ?: ex.defaultMsg))
                        )
                    }
                    else -> {
                        _validateTagState.postValue(
                            ActivateTagState.Failure(ActivateTagFailureState.Error(ex.defaultMsg))
                        )
                    }
                }
            }
        }
    }

    fun walletReminder() {
        viewModelScope.launch(dispatcher) {
            _walletReminderState.postValue(WalletReminderState.Loading)
            // Unlike the other requests, this one sends the account id as userId and sends no
            // login id.
            val walletReminderRequest = MpUserRequest().apply {
                sessionId = loginStorage.getSessionId()
                userId = loginStorage.getAccountId()
                programCode = loginStorage.getProgramCode()
            }
            try {
                // The response is cast to WalletReminderResult. A response of any other type
                // raises ClassCastException, which this catch block does not handle.
                val result = repo.walletReminder(walletReminderRequest).execute() as WalletReminderResult
                // Success carries only the hasPendingTollPayment flag from the result.
                _walletReminderState.postValue(
                    WalletReminderState.Success(result.hasPendingTollPayment)
                )
            } catch (ex: OpMpException) {
                when (ex.status) {
                    "1002" -> {
                        _walletReminderState.postValue(
                            WalletReminderState.Failure(ActivateTagFailureState.RateLimit)
                        )
                    }
                    else -> {
                        // Every status other than "1002" shows defaultMsg and ignores the
                        // exception message.
                        _walletReminderState.postValue(
                            WalletReminderState.Failure(ActivateTagFailureState.Error(ex.defaultMsg))
                        )
                    }
                }
            }
        }
    }
}
