/*
 * Runs the email OTP step of account recovery. generateEmailOtp requests a code and keeps the
 * returned mfaTokenId, and verifyEmailOtp sends the user's input together with that token. Both
 * read the AccountInfo from the SavedStateHandle and publish Loading, Success or Failure through
 * their own LiveData. RPC errors become typed exceptions that carry a failure state looked up by
 * status code, and they also update the chatbot screen info; any other error raises the shared
 * unexpected-error flag. needHandleRequestState uses the same lookup tables to tell a generic
 * network handler which errors it should take.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.user.model.emailotpverification.AccountInfo
import my.com.dorrevia.user.model.fvaa.IAccountRecoveryRepo
import my.com.dorrevia.user.model.fvaa.generateEmailOtpDefaults
import my.com.dorrevia.user.model.fvaa.verifyEmailOtpDefaults
import my.com.dorrevia.user.rpc.EmailOtpGenerationRequest
import my.com.dorrevia.user.rpc.EmailOtpGenerationResult
import my.com.dorrevia.user.rpc.EmailOtpVerificationRequest
import my.com.dorrevia.user.rpc.EmailOtpVerificationResult
import my.com.dorrevia.user.viewmodel.state.EmailOtpGenerationException
import my.com.dorrevia.user.viewmodel.state.EmailOtpGenerationFailureState
import my.com.dorrevia.user.viewmodel.state.EmailOtpVerificationException
import my.com.dorrevia.user.viewmodel.state.EmailOtpVerificationFailureState

/**
 * These values appear again as literals in the two maps below, so editing a constant here does not
 * by itself change which codes the screen handles.
 */
private const val EXPIRED = "AE15115999000308"
private const val TOO_MANY_ATTEMPTS = "AE15115999000922"
private const val UNMATCHED = "AE15115999000923"
private const val EMAIL_TAKEN = "AE15115999000926"
private const val EXCEED_DAILY_COUNT = "AE15115999000927"
private const val EMAIL_INVALID = "AE15115999000917"

@HiltViewModel
class EmailOtpVerificationViewModel @Inject constructor(
    private val repository: IAccountRecoveryRepo,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction. The !! throws if the handle holds no AccountInfo under
     * activity_account_info, so the screen must be started with one.
     */
    private val accountInfo =
        savedStateHandle.get<AccountInfo>("activity_account_info")!!

    private val _otpGenerationState = MutableLiveData<CommonState<EmailOtpGenerationResult>>()
    val otpGenerationState: LiveData<CommonState<EmailOtpGenerationResult>> = _otpGenerationState

    private val _otpVerificationState = MutableLiveData<CommonState<EmailOtpVerificationResult>>()
    val otpVerificationState: LiveData<CommonState<EmailOtpVerificationResult>> =
        _otpVerificationState

    /**
     * Exposed through distinctUntilChanged, so setting true while it is already true notifies
     * nobody. resetUnexpectedErrorState must run after an error is shown for the next error to be
     * delivered.
     */
    private val _unexpectedErrorState = MutableLiveData(false)
    val unexpectedErrorState = _unexpectedErrorState.distinctUntilChanged()

    /**
     * Status codes the generation step handles itself. A code missing here gives a null state in
     * the exception and is passed to the generic handler by needHandleRequestState. The map is
     * built once, on first access, without synchronization.
     */
    private val otpGenerationCodeStateMap: Map<String, EmailOtpGenerationFailureState> by lazy(LazyThreadSafetyMode.NONE) {
        val map =
            mutableMapOf<String, EmailOtpGenerationFailureState>()
        map["AE15115999000927"] = EmailOtpGenerationFailureState.EXCEED_DAILY_LIMIT
        map["AE15115999000926"] = EmailOtpGenerationFailureState.EMAIL_TAKEN
        map["AE15115999000917"] = EmailOtpGenerationFailureState.EMAIL_INVALID
        map
    }

    /**
     * Verification has its own table. The email-taken and email-invalid codes appear in both
     * tables, so those errors stay on this screen at either step.
     */
    private val otpVerificationCodeStateMap: Map<String, EmailOtpVerificationFailureState> by lazy(LazyThreadSafetyMode.NONE) {
        val map = mutableMapOf<String, EmailOtpVerificationFailureState>()
        map["AE15115999000923"] = EmailOtpVerificationFailureState.OTP_UNMATCHED
        map["AE15115999000922"] = EmailOtpVerificationFailureState.TOO_MANY_ATTEMPTS
        map["AE15115999000308"] = EmailOtpVerificationFailureState.EXPIRED
        map["AE15115999000926"] = EmailOtpVerificationFailureState.EMAIL_TAKEN
        map["AE15115999000917"] = EmailOtpVerificationFailureState.EMAIL_INVALID
        map
    }

    /**
     * Set by every successful generation, so a resend replaces the token and verification uses the
     * newest one; it is null until the first success.
     */
    var currentMfaTokenId: String? = null

    /**
     * Each call launches a new coroutine in viewModelScope, and nothing cancels an earlier request
     * that is still in flight.
     */
    fun generateEmailOtp() {
        viewModelScope.launch {
            generateEmailOtpDefaults(
                repository = repository,
                accountId = accountInfo.accountId,
                phone = accountInfo.phoneNo,
                countryCode = accountInfo.countryCode
            ).onStart {
                // onStart emits Loading before the request runs, so observers see Loading on every
                // call, including retries.
                _otpGenerationState.value = CommonState.Loading
            }.catch { e ->
                when (e) {
                    is RpcApiException -> {
                        ChatbotEntryDelegate.getInstance(ChatbotScreen.EMAIL_OTP)
                            .setScreenInfo(
                                ChatbotScreen.EMAIL_OTP,
                                errorMsg = e.message,
                                errorCode = e.status
                            )
                        // For an unmapped status the state is null, but the status and the
                        // original exception are still kept.
                        _otpGenerationState.value = CommonState.Failure(
                            throwable = EmailOtpGenerationException(
                                state = otpGenerationCodeStateMap[e.status],
                                status = e.status,
                                cause = e
                            )
                        )
                    }
                    else -> {
                        // Non-RPC errors leave otpGenerationState at Loading and only raise the
                        // shared flag.
                        _unexpectedErrorState.value = true
                    }
                }
            }.collectLatest {
                currentMfaTokenId = it.mfaTokenId
                _otpGenerationState.value = CommonState.Success(data = it)
            }
        }
    }

    fun verifyEmailOtp(otpInput: String) {
        // Enforces the call order: without a token from generateEmailOtp, no request is sent, the
        // problem is logged and the unexpected-error flag is raised.
        if (currentMfaTokenId.isNullOrEmpty()) {
            LogUtils.e(IllegalArgumentException("currentMfaTokenId should not be empty. Ensure generateEmailOtp() is called first."), true)
            _unexpectedErrorState.value = true
            return
        }
        viewModelScope.launch {
            verifyEmailOtpDefaults(
                repository = repository,
                mfaTokenId = currentMfaTokenId!!,
                accountId = accountInfo.accountId,
                phone = accountInfo.phoneNo,
                countryCode = accountInfo.countryCode,
                otpInput = otpInput
            ).onStart {
                _otpVerificationState.value = CommonState.Loading
            }.catch { e ->
                when (e) {
                    is RpcApiException -> {
                        ChatbotEntryDelegate.getInstance(ChatbotScreen.EMAIL_OTP)
                            .setScreenInfo(
                                ChatbotScreen.EMAIL_OTP,
                                errorMsg = e.message,
                                errorCode = e.status
                            )
                        // Follows the generation error path but looks the status up in the
                        // verification table.
                        _otpVerificationState.value = CommonState.Failure(
                            throwable = EmailOtpVerificationException(
                                state = otpVerificationCodeStateMap[e.status],
                                status = e.status,
                                cause = e
                            )
                        )
                    }
                    else -> {
                        _unexpectedErrorState.value = true
                    }
                }
            }.collectLatest {
                _otpVerificationState.value = CommonState.Success(data = it)
            }
        }
    }

    fun resetUnexpectedErrorState() {
        _unexpectedErrorState.value = false
    }

    // Error codes mapped to an OTP failure state are handled by this screen; other errors are left to the generic handler.
    fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?
    ): Boolean {
        // A return inside let returns from this function. For example, a generation request
        // failing with the EXCEED_DAILY_COUNT status finds the code in its table and yields false,
        // while an unmapped status yields true. A null exception or a null status yields false,
        // and request types other than these two yield true.
        return when (request) {
            is EmailOtpGenerationRequest -> {
                exception?.let { rpcApiException ->
                    val status = rpcApiException.status
                    if (status != null && !otpGenerationCodeStateMap.containsKey(status)) {
                        return true
                    }
                }
                return false
            }
            is EmailOtpVerificationRequest -> {
                exception?.let { rpcApiException ->
                    val status = rpcApiException.status
                    if (status != null && !otpVerificationCodeStateMap.containsKey(status)) {
                        return true
                    }
                }
                return false
            }
            else -> true
        }
    }
}
