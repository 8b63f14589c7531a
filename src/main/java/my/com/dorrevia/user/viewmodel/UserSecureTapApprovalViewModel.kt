/*
 * Drives a two-step approval of a pending request. queryRequestDetail fetches the request's detail
 * and keeps its securityId and keyPhrase. authorizeRequest then uses them to build a time-based
 * OTP and send the user's decision. Each step posts Loading, Failure or Success to its own
 * LiveData. authorizeRequest only reaches the repository after a successful query; otherwise it
 * posts an error code and makes no call.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.OTPGenerator
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider
import my.com.dorrevia.user.model.securetap.ISecureTapApprovalRepo
import my.com.dorrevia.user.model.securetap.TotpPaymentDetailHolder
import my.com.dorrevia.user.rpc.AuthorizeRequest
import my.com.dorrevia.user.rpc.AuthorizeResult
import my.com.dorrevia.user.rpc.QueryPendingDetailRequest
import my.com.dorrevia.user.rpc.QueryPendingDetailResult

@HiltViewModel
class UserSecureTapApprovalViewModel @Inject constructor(
    private val repo: ISecureTapApprovalRepo,
    val holder: TotpPaymentDetailHolder
) : ViewModel() {

    /**
     * Set only by a successful queryRequestDetail; if it is still null or empty, authorizeRequest
     * fails with ErrorCodeInvalidKeyPhrase.
     */
    internal var keyPhrase: String? = null
    internal var securityId: String? = null

    internal val _queryRequestDetailState = MutableLiveData<CommonState<QueryPendingDetailResult>>()
    val queryRequestDetailState: MutableLiveData<CommonState<QueryPendingDetailResult>>
        get() = _queryRequestDetailState

    internal val _authorizeState = MutableLiveData<CommonState<AuthorizeResult>>()
    val authorizeState: MutableLiveData<CommonState<AuthorizeResult>>
        get() = _authorizeState


    /**
     * Each call launches a new collection, and any later result overwrites the stored credentials.
     */
    fun queryRequestDetail(mfaReqId: String) {
        val request = QueryPendingDetailRequest(mfaReqId)
        viewModelScope.launch {
            repo.queryPendingDetail(request)
                .onStart { _queryRequestDetailState.value = CommonState.Loading }
                .catch { error -> _queryRequestDetailState.value = CommonState.Failure(error) }
                .collectLatest { res ->
                    // keep the credentials needed later to sign the authorize request
                    securityId = res.securityId
                    keyPhrase = res.keyPhrase

                    // The credentials are stored before Success is posted, so an observer reacting
                    // to Success can call authorizeRequest straight away.
                    _queryRequestDetailState.value = CommonState.Success(res)
                }
        }
    }

    /**
     * Checks run in order: keyPhrase, then securityId, then the OTP; the first one that fails
     * posts its error code and returns.
     */
    fun authorizeRequest(mfaReqId: String, decision: String) {
        val key = keyPhrase
        if (key.isNullOrEmpty()) {
            _authorizeState.value = CommonState.Failure(
                RpcApiException("ErrorCodeInvalidKeyPhrase", "")
            )
            return
        }
        val sec = securityId
        if (sec.isNullOrEmpty()) {
            _authorizeState.value = CommonState.Failure(
                RpcApiException("ErrorCodeInvalidSecurityId", "")
            )
            return
        }
        // Division truncates to whole seconds. For example, 1,000,059,999 ms becomes 1,000,059 s,
        // and floorDiv by 30 gives counter 33,335, so every approval within the same 30-second
        // window uses the same counter.
        val currentTimeInSec =
            NtpTimeProvider.getNtpTimeInMillis() / 1000
        val otpGenerator = OTPGenerator()
        // TOTP counter: 30-second steps of the NTP time
        val otp = otpGenerator.generateOTP(
            key,
            Math.floorDiv(currentTimeInSec, 30L),
            SecureTapUtil.getSecureTapSecretKey()
        )
        // An empty OTP ends with a failure before the server is contacted.
        if (otp.isEmpty()) {
            _authorizeState.value = CommonState.Failure(
                RpcApiException("ErrorCodeInvalidGeneratedOtp", "")
            )
            return
        }
        val request = AuthorizeRequest(
            mfaReqId = mfaReqId,
            securityId = securityId,
            decision = decision,
            otpCode = otp
        )

        // Loading is posted only when collection starts, so the early failures above never pass
        // through Loading.
        viewModelScope.launch {
            repo.authorize(request)
                .onStart { _authorizeState.value = CommonState.Loading }
                .catch { error -> _authorizeState.value = CommonState.Failure(error) }
                .collectLatest { res -> _authorizeState.value = CommonState.Success(res) }
        }
    }
}
