/*
 * Runs the account recovery verification screen as a small state machine that it publishes through
 * verifyFlow. A RecoverVerifyRequest is set by initRequest or restored from a Bundle. startVerify
 * then branches on the request's statusCode: some codes end at once in a failure or consent state,
 * while others ask the model to auto-enroll and then run the risk-init face verification. The
 * model's callbacks turn each ResponseModel into the next VerifyState. initRequest or a successful
 * restore must come before any start, consent or retry call, because each of those reads the
 * stored request through a non-null assertion.
 */
package my.com.dorrevia.user.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import com.alibaba.fastjson.JSON

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import my.com.dorrevia.common.aliservice.amcs.EmailOtpRecoveryAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults.getEnvDataDefault
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.contract.IUserFaceVerificationModel
import my.com.dorrevia.user.model.ErrorType
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.model.UserFaceVerificationModel
import my.com.dorrevia.user.rpc.FvaaRiskInitVerifyProcessor
import my.com.dorrevia.user.rpc.RecoverVerifyRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

class AccountRecoverVerifyControllerImpl(
    private val userFaceVerificationModel: IUserFaceVerificationModel
) : IAccountRecoverVerifyController {
    companion object {
        private const val SAVE_STATE_VERIFY_REQUEST = "SAVE_STATE_VERIFY_REQUEST"
    }

    /**
     * Null until initRequest or a successful restore; every verification step reads it through
     * getVerifyRequest, and onSaveInstanceState persists it.
     */
    private var _verifyRequest: RecoverVerifyRequest? = null
    /**
     * A StateFlow keeps only its latest value, so a state that is set and then replaced within one
     * call may never reach a collector, and assigning an equal value emits nothing.
     */
    private val _verifyFlow = MutableStateFlow<VerifyState>(VerifyState.Started)
    override val verifyFlow: StateFlow<VerifyState> = _verifyFlow.asStateFlow()

    /**
     * Used for injection and builds a fresh UserFaceVerificationModel; the primary constructor
     * lets another IUserFaceVerificationModel be supplied.
     */
    @Inject
    constructor() : this(UserFaceVerificationModel())

    override fun initRequest(recoverVerifyRequest: RecoverVerifyRequest) {
        _verifyRequest = recoverVerifyRequest
    }

    /**
     * Returns true only when the Bundle held a RecoverVerifyRequest under
     * SAVE_STATE_VERIFY_REQUEST, which happens only if onSaveInstanceState ran while a request was
     * set.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle): Boolean {
        val verifyRequest = savedInstanceState.run {
            // From API 33 the typed getParcelable overload is used. Older versions fall back to
            // the untyped call with a safe cast, so a value of another type yields null rather
            // than an exception.
            if (isAtLeastTiramisu()) {
                getParcelable(SAVE_STATE_VERIFY_REQUEST, RecoverVerifyRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(SAVE_STATE_VERIFY_REQUEST) as? RecoverVerifyRequest
            }
        }

        // Keep the current request when nothing was saved
        verifyRequest?.let { _verifyRequest = it }
        return verifyRequest != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        _verifyRequest?.let { outState.putParcelable(SAVE_STATE_VERIFY_REQUEST, it) }
    }

    /**
     * Throws NullPointerException when no request is stored.
     */
    private fun getVerifyRequest(): RecoverVerifyRequest = _verifyRequest!!
    override fun startVerify(context: Context) {
        // Resets any earlier outcome first; a status code that matches none of the branches below
        // leaves the flow at Started.
        _verifyFlow.value = VerifyState.Started
        val statusCode = getVerifyRequest().statusCode
        when (statusCode) {
            IAccountRecoverVerifyController.ENROLL_WITH_CONSENT -> {
                _verifyFlow.value = VerifyState.NeedUserConsent
            }
            // Proceed Non-eKYC
            IAccountRecoverVerifyController.NON_EKYC -> {
                val phoneNo = _verifyRequest?.phoneNo.orEmpty()
                val emailEnquiryStatus = _verifyRequest?.emailEnquiryStatus
                // Both conditions must hold: email recovery must be enabled for this phone number
                // and emailEnquiryStatus must be non-empty. For example, an enabled number with a
                // null status still ends in UnableToRecoverStatusCodeFailed.
                val needToShowNonEkycButton =
                    EmailOtpRecoveryAmcsCenter.isEmailAccountRecoveryForNonEkycEnabled(phoneNo)
                            && !emailEnquiryStatus.isNullOrEmpty()

                if (!needToShowNonEkycButton) {
                    _verifyFlow.value = VerifyState.UnableToRecoverStatusCodeFailed(
                        statusCode = statusCode,
                        chatbotScreenName = "RECOVERYFAILED"
                    )
                } else {
                    val verifyRequest = getVerifyRequest()
                    _verifyFlow.value = VerifyState.NonEkycAccountRecovery(
                        recoverVerifyRequest = verifyRequest
                    )
                }
            }
            // Not eligible for auto enrollment, recovery fails
            IAccountRecoverVerifyController.INELIGIBLE_AUTO_ENROLL -> {
                _verifyFlow.value = VerifyState.UnableToRecoverStatusCodeFailed(
                        statusCode = statusCode,
                        chatbotScreenName = "RECOVERYFAILED"
                    )
            }
            // Recovery not possible from registration
            IAccountRecoverVerifyController.UNABLE_RECOVER_REGISTRATION -> {
                _verifyFlow.value = VerifyState.UnableToRecoverStatusCodeFailed(
                    statusCode = statusCode,
                    chatbotScreenName = "RECOVERYFAILED"
                )
            }
            // Enrolls without asking the user, passing face2dStatus "DISABLED"; risk-init
            // verification runs only if enrollment succeeds.
            IAccountRecoverVerifyController.ENROLL_WITHOUT_CONSENT -> {
                _verifyFlow.value = VerifyState.Loading
                autoEnrollThenVerify(
                    context = context,
                    accountId = getVerifyRequest().accountId,
                    uid = getVerifyRequest().uid,
                    face2dStatus = "DISABLED"
                )
            }
            // Proceed to risk init
            IAccountRecoverVerifyController.RECOVERY_ALLOWED_FROM_RETRIEVE -> {
                _verifyFlow.value = VerifyState.Loading
                riskInitVerify(context)
            }
            IAccountRecoverVerifyController.RECOVERY_ALLOWED_FROM_REGISTRATION -> {
                _verifyFlow.value = VerifyState.Loading
                riskInitVerify(context)
            }
        }
    }

    /**
     * Runs after the user accepts at NeedUserConsent. It enrolls like the ENROLL_WITHOUT_CONSENT
     * path but passes an empty face2dStatus.
     */
    override fun onUserConsentEnroll(context: Context) {
        _verifyFlow.value = VerifyState.Loading
        val verifyRequest = getVerifyRequest()
        autoEnrollThenVerify(
            context = context,
            accountId = verifyRequest.accountId,
            uid = verifyRequest.uid,
            face2dStatus = ""
        )
    }

    override fun onFaceVerificationRetry(context: Context) {
        _verifyFlow.value = VerifyState.Loading
        riskInitVerify(context)
    }

    /**
     * Sends device environment data from UapWrapper for scene ACCOUNT_AMENDMENT. The phone number
     * is plain string concatenation, so country code "60" and number "123456789" give
     * "60123456789".
     */
    private fun riskInitVerify(context: Context) {
        val envData = getEnvDataDefault(UapWrapper.getInstance(), context)
        val phoneNumber = getVerifyRequest().phoneCountryCode + getVerifyRequest().phoneNo
        userFaceVerificationModel.riskInitVerifyOffline(
            sceneType = "ACCOUNT_AMENDMENT",
            metaInfo = envData,
            accountNo = getVerifyRequest().accountId,
            mobileNoWithCountryCode = phoneNumber,
            verifyProcessor = FvaaRiskInitVerifyProcessor(),
            block = fun(response: ResponseModel) {
                // On success, the response's other field is parsed as JSON into
                // RiskInitVerifyResult, and its verifiedId is combined with the request's fields
                // into the ReadyForRecover result.
                if (response.isSuccess) {
                    try {
                        val riskInitVerifyResult = JSON.parseObject(
                            response.other, RiskInitVerifyResult::class.java
                        )
                        _verifyFlow.value = VerifyState.ReadyForRecover(
                            RecoverVerifyResult(
                                phoneNo = getVerifyRequest().phoneNo,
                                phoneCountryCode = getVerifyRequest().phoneCountryCode,
                                idNo = getVerifyRequest().idNo,
                                idType = getVerifyRequest().idType,
                                accountId = getVerifyRequest().accountId,
                                oldMobileNumber = getVerifyRequest().oldMobileNumber,
                                verifiedId = riskInitVerifyResult.verifiedId!!
                            )
                        )
                    } catch (e: Exception) {
                        // A parse failure, or a null verifiedId (whose !! throws inside the try),
                        // ends the flow at FaceFailedUnableToProceed and is logged.
                        _verifyFlow.value = VerifyState.FaceFailedUnableToProceed
                        LogUtils.e(e, true)
                    }
                } else {
                    // Status codes are matched as exact strings. -5000 returns the flow to Started
                    // rather than to an error state, so the screen sees the same state it had
                    // before verification began.
                    when (response.statusCode) {
                        "1002" -> {
                            _verifyFlow.value = VerifyState.RateLimit
                        }

                        "1003" -> {
                            _verifyFlow.value = VerifyState.FaceFailedRetry
                        }

                        "2006" -> {
                            _verifyFlow.value = VerifyState.FaceFailedRetry
                        }

                        "-5000" -> {
                            _verifyFlow.value = VerifyState.Started
                        }

                        "verifyId empty" -> {
                            _verifyFlow.value = VerifyState.FaceFailedUnableToProceed
                        }

                        else -> {
                            // Unlisted codes split on the error type: a RESULT_ERROR response ends
                            // at FaceFailedUnableToProceed, and any other type is shown as
                            // RpcError with its code and message.
                            if (response.type == ErrorType.RESULT_ERROR) {
                                _verifyFlow.value = VerifyState.FaceFailedUnableToProceed
                            } else {
                                _verifyFlow.value = VerifyState.RpcError(
                                    response.statusCode, response.msg
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Passes uid through toValidString and chains into riskInitVerify only on success, so the flow
     * stays at Loading across both calls.
     */
    private fun autoEnrollThenVerify(
        context: Context, accountId: String, uid: String?, face2dStatus: String
    ) {
        userFaceVerificationModel.drabelioConnectAutoEnrollOffline(
            offlineAccountNo = accountId,
            offlineLoginId = uid.toValidString(),
            face2dStatus = face2dStatus,
            block = fun(response: ResponseModel) {
                // The checks run in order: success, then isRateLimit, then RESULT_ERROR. A
                // rate-limited response therefore never reaches UnableToRecoverEnrollFailed, even
                // if its type is also RESULT_ERROR.
                if (response.isSuccess) {
                    riskInitVerify(context = context)
                } else if (response.isRateLimit) {
                    _verifyFlow.value = VerifyState.RateLimit
                } else if (response.type == ErrorType.RESULT_ERROR) {
                    _verifyFlow.value = VerifyState.UnableToRecoverEnrollFailed(
                        statusCode = response.statusCode,
                        errorMsg = response.msg,
                    )
                } else {
                    _verifyFlow.value = VerifyState.RpcError(response.statusCode, response.msg)
                }
            }
        )
    }

}
