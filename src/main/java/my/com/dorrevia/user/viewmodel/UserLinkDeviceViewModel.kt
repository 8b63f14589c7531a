/*
 * Drives the device-linking flow for the signed-in user and publishes each step's outcome through
 * LiveData for the screen to observe. initLinkDevice asks the repository to start linking. When
 * the repository returns a verified id, UAP verification runs, and on success linkDevice is called
 * with that id. riskChallenge runs a verification with a security id and also ends in linkDevice,
 * so both paths report through linkDeviceState. queryLinkedDevice saves the linked status through
 * SecureTapUtil before publishing it, and forgotPin runs a risk sync for the stored mobile number
 * and publishes the ids it returns.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.member.getMobileInfo
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.isGeneralMadaniFixContingency
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.user.ForgotPwdResult
import my.com.dorrevia.user.ILinkDeviceRepo
import my.com.dorrevia.user.LinkDeviceRequest
import my.com.dorrevia.user.LinkDeviceResult
import my.com.dorrevia.user.QueryLinkedDeviceRequest
import my.com.dorrevia.user.QueryLinkedDeviceResult
import my.com.dorrevia.user.model.UapVerifyExecutor
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.rpc.RiskInitVerifyState
import my.com.dorrevia.user.rpc.RiskSyncRequest

/**
 * 终端绑定ViewModel
 */
@HiltViewModel
class UserLinkDeviceViewModel(
    private val repo: ILinkDeviceRepo,
    private val uapVerifyExecutor: UapVerifyExecutor
) : ViewModel() {

    /**
     * Hilt uses this constructor, which always creates a new UapVerifyExecutor; the two-argument
     * primary constructor takes the executor from the caller instead.
     */
    @Inject
    constructor(linkDeviceRepo: ILinkDeviceRepo) : this(linkDeviceRepo, UapVerifyExecutor())

    private val _initLinkDeviceVerifyState = MutableLiveData<RiskInitVerifyState>()
    /**
     * Exposes the same instance as the private field, typed as MutableLiveData, so code holding
     * the public property can also set values on it.
     */
    val initLinkDeviceVerifyState: MutableLiveData<RiskInitVerifyState> = _initLinkDeviceVerifyState

    private val _queryLinkedDeviceState = MutableLiveData<CommonState<QueryLinkedDeviceResult>>()
    val queryLinkedDeviceState: MutableLiveData<CommonState<QueryLinkedDeviceResult>> = _queryLinkedDeviceState

    private val _linkDeviceState = MutableLiveData<CommonState<LinkDeviceResult>>()
    val linkDeviceState: MutableLiveData<CommonState<LinkDeviceResult>> = _linkDeviceState

    private val _forgotPwdState = MutableLiveData<CommonState<ForgotPwdResult>>()
    val forgotPwdState: MutableLiveData<CommonState<ForgotPwdResult>> = _forgotPwdState

    /**
     * 调取UAP忘记密码接口
     */
    fun forgotPin() {
        // The number is read once, before the coroutine starts, so the same countryCode and
        // mobileNumber go into both the risk sync request and the ForgotPwdResult.
        val mobileInfo = UserInfoStorage().getMobileInfo()
        val countryCode = mobileInfo.queryCountryCode()
        val mobileNumber = mobileInfo.queryMobileNumber()
        viewModelScope.launch {
            val executor = uapVerifyExecutor.riskSync(RiskSyncRequest.getRequestByForgetPin(countryCode, mobileNumber))
            // If riskSync returns null, nothing is enqueued and forgotPwdState keeps its previous
            // value, so no Loading or Failure is published for this call.
            executor?.enqueue(object : OpMpListener<OpMpResult> {
                override fun onFailure(cause: OpMpException) {
                    _forgotPwdState.value = CommonState.Failure(cause)
                }

                override fun onStart() {
                    _forgotPwdState.value = CommonState.Loading
                }

                override fun onSuccess(result: OpMpResult) {
                    // Pairs the phone details with the securityId and eventLinkId from the sync
                    // result, so the observer gets everything for the next step in one value.
                    val data = ForgotPwdResult(countryCode, mobileNumber, result.securityId, result.eventLinkId)
                    _forgotPwdState.value = CommonState.Success(data)
                }
            })
        }
    }

    /**
     * 初始化绑定设备接口
     */

    fun initLinkDevice(activity: Activity) {
        viewModelScope.launch {
            repo.initLinkDevice()
                .onStart {
                    // onStart runs before the repository flow emits anything, so every call
                    // publishes Loading first.
                    _initLinkDeviceVerifyState.value = RiskInitVerifyState.Loading
                }
                .catch {
                    // The flag decides which exception type counts as a server failure with status
                    // and message: RpcUnSuccessException when it is set, RpcApiException
                    // otherwise. Any other throwable becomes the generic Exception state, without
                    // a code.
                    if (isGeneralMadaniFixContingency) {
                        if (it is RpcUnSuccessException) {
                            _initLinkDeviceVerifyState.value =
                                RiskInitVerifyState.Failure(it.status, it.message)
                        } else {
                            _initLinkDeviceVerifyState.value = RiskInitVerifyState.Exception
                        }
                    } else {
                        if (it is RpcApiException) {
                            _initLinkDeviceVerifyState.value =
                                RiskInitVerifyState.Failure(it.status, it.message)
                        } else {
                            _initLinkDeviceVerifyState.value = RiskInitVerifyState.Exception
                        }
                    }
                }
                .collectLatest { result ->
                    if (result.success && !result.verifiedId.isNullOrEmpty()) {
                        // Verification starts only when the call succeeded and verifiedId is
                        // neither null nor empty; any other result publishes the repository's
                        // errorCode and errorMessage as Failure instead.
                        UapWrapper.getInstance()
                            .startVerify(
                                activity, result.verifiedId!!,
                                object : DefaultUapVerifyCallback(activity) {
                                    override fun onSuccess() {
                                        // A successful verification passes the same verifiedId to
                                        // linkDevice, so the final outcome appears in
                                        // linkDeviceState rather than in
                                        // initLinkDeviceVerifyState.
                                        linkDevice(result.verifiedId!!)
                                    }

                                    override fun onCancel(code: String, msg: String) {
                                        _initLinkDeviceVerifyState.value = RiskInitVerifyState.Failure(code, msg)
                                    }

                                    override fun onError(code: String, msg: String) {
                                        // super.onError runs before the state update, so the
                                        // default handling in DefaultUapVerifyCallback still
                                        // happens.
                                        super.onError(code, msg)
                                        _initLinkDeviceVerifyState.value = RiskInitVerifyState.Failure(code, msg)
                                    }
                                })
                    } else {
                        _initLinkDeviceVerifyState.value = RiskInitVerifyState.Failure(result.errorCode, result.errorMessage)
                    }
                }
        }
    }

    /**
     * 绑定设备接口
     * @param verifyId 风险评估跳验密回传
     * @param securityId 风控挑战回传
     */
    fun linkDevice(verifyId: String? = null, securityId: String? = null) {
        // Either id may be null: initLinkDevice passes only verifyId, and riskChallenge passes
        // only securityId.
        val request = LinkDeviceRequest(verifyId,securityId)
        viewModelScope.launch {
            repo.linkDevice(request)
                .onStart {
                    _linkDeviceState.value = CommonState.Loading
                }
                .catch {
                    // Any throwable from the repository flow is wrapped as-is in Failure, so the
                    // observer must inspect its type to tell a server error from other failures.
                    _linkDeviceState.value = CommonState.Failure(it)
                }
                .collectLatest {
                    _linkDeviceState.value = CommonState.Success(it)
                }
        }
    }

    /**
     * 查询当前用户是否绑定设备
     */
    fun queryLinkedDevice() {
        val request = QueryLinkedDeviceRequest()
        viewModelScope.launch {
            repo.queryLinkedDevice(request)
                .onStart {
                    _queryLinkedDeviceState.value = CommonState.Loading
                }
                .catch {
                    _queryLinkedDeviceState.value = CommonState.Failure(it)
                }
                .collectLatest {
                    // Both flags are saved before Success is published, so an observer that reads
                    // SecureTapUtil when Success arrives sees the new values.
                    SecureTapUtil.saveLinkedDeviceStatus(it.hasLinkedDevice)
                    SecureTapUtil.saveCurrentLinkedDevice(it.currentDeviceLinked)
                    _queryLinkedDeviceState.value = CommonState.Success(it)
                }
        }
    }

    /**
     * 执行风控挑战
     */
    fun riskChallenge(activity: Activity, securityId: String) {
        viewModelScope.launch {
            // Loading is set by hand because startVerify is not a flow with onStart. On success,
            // linkDevice publishes Loading again before its own result.
            _linkDeviceState.value = CommonState.Loading
            UapWrapper.getInstance()
                .startVerify(
                    activity, securityId,
                    object : DefaultUapVerifyCallback(activity) {
                        override fun onSuccess() {
                            linkDevice(securityId = securityId)
                        }

                        override fun onCancel(code: String, msg: String) {
                            // The verifier's code and msg are dropped and replaced by a fixed code
                            // with an empty message, so an observer can tell a cancel from an
                            // error only by the code in the exception.
                            _linkDeviceState.value = CommonState.Failure(RpcApiException("RISK_CHALLENGE_CANCEL", ""))
                        }

                        override fun onError(code: String, msg: String) {
                            super.onError(code, msg)
                            _linkDeviceState.value = CommonState.Failure(RpcApiException("RISK_CHALLENGE_ERROR", ""))
                        }
                    })
        }
    }
}
