/*
 * Changes which security authentication methods the user has turned on (6-digit PIN, device
 * biometrics, remote face or none) and runs a server-plus-verifier check before such a change.
 * Each public action launches in viewModelScope, collects one repository Flow, and writes Loading,
 * then Success or Failure, into its own LiveData. RpcApiException failures are turned into typed
 * exceptions by looking up their status in one of two code tables. Successful edits are written
 * into the shared UserAuthMethodManager cache before Success is posted. needHandleRequestState
 * reads the same tables to report whether a failed request's status falls outside them.
 */
package my.com.dorrevia.user.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.member.RiskInitVerifyRequest
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.member.UserSecAuthInfoEditRequest
import my.com.dorrevia.member.UserSecAuthInfoEditResult
import kotlin.LazyThreadSafetyMode

/**
 * Hilt supplies the repository; every network call in this class goes through it.
 */
@HiltViewModel
class EditSecAuthMethodViewModel @Inject constructor(
    private val repo: IUserSecAuthInfoRepository
) :
    ViewModel() {


    /**
     * Stays null until optInForRemoteFace succeeds, then holds the request the repository returned
     * with that result. It is overwritten on later successes and never cleared here. Its type
     * matches the request that queryRemoteFaceEnrollStatus takes.
     */
    var cacheUserSecAuthRequestForRemoteFace: UserSecAuthInfoEditRequest? = null


    /**
     * Goes Loading, then Failure or Success. Success is posted only from the verifier's onSuccess
     * callback, never directly from the server response.
     */
    private val _initVerifyState = MutableLiveData<CommonState<InitVerifyResultWrapper>>()
    val initVerifyState: LiveData<CommonState<InitVerifyResultWrapper>> get() = _initVerifyState

    private val _editUserAuthInfoForDeviceBioState =
        MutableLiveData<CommonState<UserSecAuthInfoEditResult>>()
    val editUserAuthInfoForDeviceBioState: LiveData<CommonState<UserSecAuthInfoEditResult>> get() = _editUserAuthInfoForDeviceBioState

    /**
     * Written by both optInForRemoteFace and queryRemoteFaceEnrollStatus, so observers see both
     * flows on one stream. A query's Loading replaces an earlier opt-in Success.
     */
    private val _editUserAuthInfoForRemoteFaceState =
        MutableLiveData<CommonState<UserSecAuthInfoEditResult>>()
    val editUserAuthInfoForRemoteFaceState: LiveData<CommonState<UserSecAuthInfoEditResult>> get() = _editUserAuthInfoForRemoteFaceState

    private val _editUserAuthInfoForPinState =
        MutableLiveData<CommonState<UserSecAuthInfoEditResult>>()
    val editUserAuthInfoForPinState: LiveData<CommonState<UserSecAuthInfoEditResult>> get() = _editUserAuthInfoForPinState


    private val _editUserAuthInfoForNoneState =
        MutableLiveData<CommonState<UserSecAuthInfoEditResult>>()
    val editUserAuthInfoForNoneState: LiveData<CommonState<UserSecAuthInfoEditResult>> get() = _editUserAuthInfoForNoneState

    /**
     * Maps a status code to a failure kind for initVerify. A status that is not listed yields a
     * null kind. The verifier callbacks below reuse "1003" and "1001" directly.
     * LazyThreadSafetyMode.NONE does no locking on first access.
     */
    private val initVerifyCodeStateMap by lazy(LazyThreadSafetyMode.NONE) {
        linkedMapOf<String, InitVerifyFailureState>().also {
            it["1003"] = InitVerifyFailureState.UAP_CANCEL
            it["1001"] = InitVerifyFailureState.UAP_FAILED
            it["ME001070"] = InitVerifyFailureState.ACCOUNT_HAS_BEEN_LOCKED
        }
    }

    /**
     * The edit methods' table. It shares "1003" with the init table but uses "-5000" for verifier
     * failure. It also maps "ME001070" to RISK_REJECT, where the init table maps that code to
     * ACCOUNT_HAS_BEEN_LOCKED.
     */
    private val editUserAuthInfoCodeStateMap by lazy(LazyThreadSafetyMode.NONE) {
        linkedMapOf<String, EditUserAuthInfoFailureState>().also {
            it["1003"] = EditUserAuthInfoFailureState.UAP_CANCEL
            it["-5000"] = EditUserAuthInfoFailureState.UAP_FAILED
            it["ME001070"] = EditUserAuthInfoFailureState.RISK_REJECT
        }
    }

    /**
     * Writes an edit result into the cached method info, then saves it back. If the manager has no
     * cached info, nothing is updated or saved.
     */
    private fun updateUserAuthMethodInfoCache(response: UserSecAuthInfoEditResult) {
        UserAuthMethodManager.getUserAuthMethodInfo()?.let { userAuthMethodInfo ->
            userAuthMethodInfo.updateEnrollStatusForAuthMethod(
                response.authMethod,
                response.enrollStatus
            )

            // A null authGroup skips this loop, but the enroll status is still saved. Groups are
            // only ever marked enabled here, never disabled. Example: authGroup ["A","B"] with
            // enableStatus "ENABLED" makes two updateEnabledStatus calls. With any other
            // enableStatus it makes none.
            response.authGroup?.forEach {
                if (response.enableStatus == "ENABLED") {
                    userAuthMethodInfo.updateEnabledStatus(it, response.authMethod)
                }
            }

            UserAuthMethodManager.saveUserAuthMethodInfo(userAuthMethodInfo)
        }
    }


    /**
     * authGroup and enrollStatus are not sent to the server. They are only carried into the
     * Success wrapper, so the caller has them when the follow-up edit call is made. sceneType
     * alone selects the server challenge.
     */
    fun initVerify(
        activity: Activity,
        authGroup: List<String>,
        enrollStatus: String,
        sceneType: String,
    ) {
        viewModelScope.launch {
            // onStart posts Loading before the request runs, so the observer sees Loading even if
            // the call fails at once.
            repo.initVerifyForBizChallenge(sceneType)
                .onStart { _initVerifyState.value = CommonState.Loading }
                .catch {
                    // An RpcApiException is mapped through initVerifyCodeStateMap; any other
                    // throwable is reported as a failure carrying only its message.
                    if (it is RpcApiException) {
                        // Keeps the raw status and the original exception next to the mapped kind,
                        // which is null for unlisted codes.
                        _initVerifyState.value =
                            CommonState.Failure(
                                InitVerifyException(
                                    initVerifyCodeStateMap[it.status],
                                    it.status,
                                    it,
                                )
                            )
                    } else {
                        // This is a plain RpcApiException with an empty status, not an
                        // InitVerifyException. Observers that check for the typed exception will
                        // not match it.
                        _initVerifyState.value =
                            CommonState.Failure(
                                RpcApiException("", toValidString(it.message))
                            )
                    }
                }
                .collectLatest { result ->
                    if (result.success && !result.verifiedId.isNullOrEmpty()) {
                        // Verification starts only when the server reports success and a non-empty
                        // verifiedId. The !! depends on that check. Until a callback fires, the
                        // state stays Loading.
                        UapWrapper.getInstance().startVerify(activity,
                            result.verifiedId!!,
                            object : DefaultUapVerifyCallback(activity) {
                                // Posts UAP_CANCEL with the fixed code "1003" and drops the
                                // callback's own code and message. Unlike onError, it does not
                                // call the base implementation.
                                override fun onCancel(code: String, msg: String) {
                                    _initVerifyState.value =
                                        CommonState.Failure(
                                            InitVerifyException(
                                                initVerifyCodeStateMap["1003"],
                                                "1003"
                                            )
                                        )

                                }

                                override fun onError(code: String, msg: String) {
                                    // The base class handling runs first. The state is then set to
                                    // UAP_FAILED under the fixed code "1001", whatever code the
                                    // verifier gave.
                                    super.onError(code, msg)
                                    _initVerifyState.value =
                                        CommonState.Failure(
                                            InitVerifyException(
                                                initVerifyCodeStateMap["1001"],
                                                "1001"
                                            )
                                        )
                                }

                                // Packs the caller's authGroup and enrollStatus with the server
                                // result for the next step.
                                override fun onSuccess() {
                                    _initVerifyState.value =
                                        CommonState.Success(
                                            InitVerifyResultWrapper(
                                                authGroup,
                                                enrollStatus,
                                                result
                                            )
                                        )
                                }
                            })
                    } else {
                        // The server answered but either reported failure or gave no verifiedId.
                        // Its own errorCode and errorMessage are passed on, and the verifier is
                        // never started.
                        _initVerifyState.value =
                            CommonState.Failure(
                                RpcApiException(
                                    toValidString(result.errorCode),
                                    toValidString(result.errorMessage)
                                )
                            )
                    }
                }
        }
    }

    /**
     * state and result are not read. For edit and risk-init requests, the answer is false when
     * there is no exception or no status. It is also false when the status is in that request's
     * table, and true otherwise. Example: an edit request failing with "-5000" gives false, with
     * "1001" gives true. A RiskInitVerifyRequest failing with "1001" gives false. Any other
     * request type gives true.
     */
    fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?
    ): Boolean {
        when (request) {
            is UserSecAuthInfoEditRequest -> {
                return if (exception != null && exception.status != null) {
                    !editUserAuthInfoCodeStateMap.containsKey(exception.status)
                } else {
                    false
                }
            }
            is RiskInitVerifyRequest -> {
                return if (exception != null && exception.status != null) {
                    !initVerifyCodeStateMap.containsKey(exception.status)
                } else {
                    false
                }
            }
            else -> {
                return true
            }
        }
    }

    /**
     * 开启/关闭使用6位数字密码
     * @param authGroup 需要修改的鉴权组，允许填写多个鉴权组。可以为空。
     */
    fun optInFor6DigitPin(
        authGroup: List<String>,
    ) {
        viewModelScope.launch {
            // Unlike the biometric and face methods, no enrollStatus is passed; the repository
            // call receives only the groups.
            repo.optInUserSecAuthMethodFor6DigitPin(authGroup)
                .onStart { _editUserAuthInfoForPinState.value = CommonState.Loading }
                .catch {
                    if (it is RpcApiException) {
                        _editUserAuthInfoForPinState.value =
                            CommonState.Failure(
                                EditUserAuthInfoException(
                                    editUserAuthInfoCodeStateMap[it.status],
                                    it.status,
                                    it,
                                )
                            )
                    } else {
                        _editUserAuthInfoForPinState.value =
                            CommonState.Failure(RpcApiException("", toValidString(it.message)))
                    }
                }
                .collectLatest { result ->
                    updateUserAuthMethodInfoCache(result)
                    // The cache is updated before Success is posted, so an observer reacting to
                    // Success reads the new enroll status. If the flow emits again, both steps
                    // repeat.
                    _editUserAuthInfoForPinState.value = CommonState.Success(result)
                }
        }
    }


    /**
     * 开启/关闭使用设备生物识别
     * @param authGroup 需要修改的鉴权组，允许填写多个鉴权组。可以为空。
     * @param enrollStatus 需要修改的鉴权项状态。
     */
    fun optInForDeviceBio(
        authGroup: List<String>,
        enrollStatus: String,
        bizId: String? = null,
        bizSecurityId: String? = null,
    ) {
        viewModelScope.launch {
            // bizId and bizSecurityId are passed through unchanged and may be null by default.
            repo.optInUserSecAuthMethodForDeviceBio(
                authGroup,
                enrollStatus,
                bizId,
                bizSecurityId
            )
                .onStart { _editUserAuthInfoForDeviceBioState.value = CommonState.Loading }
                .catch {
                    if (it is RpcApiException) {
                        _editUserAuthInfoForDeviceBioState.value =
                            CommonState.Failure(
                                EditUserAuthInfoException(
                                    editUserAuthInfoCodeStateMap[it.status],
                                    it.status,
                                    it,
                                )
                            )
                    } else {
                        _editUserAuthInfoForDeviceBioState.value =
                            CommonState.Failure(RpcApiException("", toValidString(it.message)))
                    }
                }
                .collectLatest { result ->
                    updateUserAuthMethodInfoCache(result)
                    _editUserAuthInfoForDeviceBioState.value = CommonState.Success(result)
                }
        }
    }

    /**
     * 关闭鉴权方式
     * @param authGroup 需要修改的鉴权组，允许填写多个鉴权组。可以为空。
     */
    fun optInForNone(authGroup: List<String>) {
        viewModelScope.launch {
            // This uses the same failure mapping and cache-then-Success order as the PIN path,
            // with its own state.
            repo.optInUserSecAuthMethodForNone(authGroup)
                .onStart { _editUserAuthInfoForNoneState.value = CommonState.Loading }
                .catch {
                    if (it is RpcApiException) {
                        _editUserAuthInfoForNoneState.value =
                            CommonState.Failure(
                                EditUserAuthInfoException(
                                    editUserAuthInfoCodeStateMap[it.status],
                                    it.status,
                                    it,
                                )
                            )
                    } else {
                        _editUserAuthInfoForNoneState.value =
                            CommonState.Failure(RpcApiException("", toValidString(it.message)))
                    }
                }
                .collectLatest { result ->
                    updateUserAuthMethodInfoCache(result)
                    _editUserAuthInfoForNoneState.value = CommonState.Success(result)
                }
        }
    }


    /**
     * 开启/关闭使用远程刷脸认证
     * @param authGroup 需要修改的鉴权组，允许填写多个鉴权组。可以为空。
     * @param enrollStatus 需要修改的鉴权项状态。
     */
    fun optInForRemoteFace(
        authGroup: List<String>,
        enrollStatus: String,
        bizId: String? = null,
        bizSecurityId: String? = null
    ) {
        viewModelScope.launch {
            // The Flow emits a wrapper that holds both the result and the request behind it. Only
            // the result reaches observers.
            repo.optInUserSecAuthMethodForRemoteFace(authGroup, enrollStatus, bizId, bizSecurityId)
                .onStart { _editUserAuthInfoForRemoteFaceState.value = CommonState.Loading }
                .catch {
                    if (it is RpcApiException) {
                        _editUserAuthInfoForRemoteFaceState.value =
                            CommonState.Failure(
                                EditUserAuthInfoException(
                                    editUserAuthInfoCodeStateMap[it.status],
                                    it.status,
                                    it,
                                )
                            )
                    } else {
                        _editUserAuthInfoForRemoteFaceState.value =
                            CommonState.Failure(RpcApiException("", toValidString(it.message)))
                    }
                }
                .collectLatest { wrapper ->
                    updateUserAuthMethodInfoCache(wrapper.result)
                    // The request is stored after the cache update and before Success is posted.
                    // An observer reacting to Success can therefore read it.
                    cacheUserSecAuthRequestForRemoteFace = wrapper.request
                    _editUserAuthInfoForRemoteFaceState.value = CommonState.Success(wrapper.result)
                }
        }
    }

    /**
     * 查询远程刷脸注册结果
     * @param transactionId 流水号
     * @param eventLinkId 日志链路标识
     */
    fun queryRemoteFaceEnrollStatus(
        request: UserSecAuthInfoEditRequest,
        transactionId: String,
        eventLinkId: String?
    ) {
        // Reports through the remote-face state, so a screen watching that state sees the enroll
        // query result in place of the opt-in result.
        viewModelScope.launch {
            repo.queryRemoteFaceEnrollResult(request, transactionId, eventLinkId)
                .onStart { _editUserAuthInfoForRemoteFaceState.value = CommonState.Loading }
                .catch {
                    if (it is RpcApiException) {
                        _editUserAuthInfoForRemoteFaceState.value =
                            CommonState.Failure(
                                EditUserAuthInfoException(
                                    editUserAuthInfoCodeStateMap[it.status],
                                    it.status,
                                    it,
                                )
                            )
                    } else {
                        _editUserAuthInfoForRemoteFaceState.value =
                            CommonState.Failure(RpcApiException("", toValidString(it.message)))
                    }
                }
                .collectLatest { result ->
                    updateUserAuthMethodInfoCache(result)
                    // As in the opt-in, the cache is refreshed from the query result before
                    // Success is posted.
                    _editUserAuthInfoForRemoteFaceState.value = CommonState.Success(result)
                }
        }
    }
}
