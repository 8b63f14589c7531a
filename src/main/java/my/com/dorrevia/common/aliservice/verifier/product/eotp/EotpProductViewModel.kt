/*
 * Runs one email one-time-password verification step: it reads a Message from saved state, parses
 * its JSON data into an EotpDataBean, and publishes EotpVerificationState values through LiveData.
 * At construction it classifies the initial send result. After that, resendEotp and verifyEotp
 * call the verify-identity engine and turn each callback's verifyCode into a state. Failure and
 * success states carry a VIRespone built from the stored message. mfaTokenId is shared state: it
 * starts from the initial data, is replaced after a successful resend, and is sent with every OTP
 * check.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.message.VIRespone
import com.alipay.mobile.verifyidentity.framework.engine.ResponseCallback
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine
import com.alipay.mobile.verifyidentity.framework.engine.VIEngineUtils
import com.alipay.mobile.verifyidentity.framework.engine.VerifyResponseCallBack
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse

import my.com.dorrevia.common.util.toValidString

internal class EotpProductViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * States the page observes; resendEotp sets Loading(true) before its request, and
     * Loading(false) is set only when that request fails.
     */
    sealed interface EotpVerificationState {
        class Loading(val show: Boolean) : EotpVerificationState

        object SendOtpSuccess : EotpVerificationState

        class VerificationSuccess(val response: VIRespone) : EotpVerificationState

        class OtpInvalid(val remainAttempt: Int) : EotpVerificationState

        object OtpExpired : EotpVerificationState

        class EmailInvalid(val response: VIRespone) : EotpVerificationState

        class EmailTaken(val response: VIRespone) : EotpVerificationState

        class ExceedDailyLimit(val response: VIRespone) : EotpVerificationState

        class FallbackFailed(
            val message: String,
            val response: VIRespone? = null
        ) : EotpVerificationState
    }

    /**
     * The !! throws if saved state has no "message" entry, so the ViewModel must be created with
     * that argument.
     */
    private val message: Message = savedStateHandle.get<Message>("message")!!
    private val data: EotpDataBean = JSON.parseObject(message.data, EotpDataBean::class.java)

    val maskedEmail: String = data.maskedEmail.toValidString()
    /**
     * When emailOtpCountDownTime is null the resend countdown is 120 seconds.
     */
    val resendCountdownSecond: Int = data.emailOtpCountDownTime?.toInt() ?: 120

    /**
     * Read by verifyEotp and overwritten only by a successful resend.
     */
    private var mfaTokenId: String? = data.mfaTokenId

    private val _state: MutableLiveData<EotpVerificationState> = MutableLiveData()
    val state: LiveData<EotpVerificationState> = _state


    /**
     * Initializers and init blocks run in textual order, so _state must stay declared above this
     * block. Because apply returns the same object, the failure lambda clears nextStep on the
     * stored message that later calls also read.
     */
    init {
        checkOtpSendState(message.verifyCode, message.verifyMessage) { VIRespone(1001).apply {
            verifyId = this@EotpProductViewModel.message.verifyId
            message = this@EotpProductViewModel.message
            responseMessage = this@EotpProductViewModel.message.apply { nextStep = null }
        } }
    }

    /**
     * buildFailResponse runs only for the three email codes; a null or unknown code gives
     * FallbackFailed with verifyMsg and no response. LiveData.setValue must be called on the main
     * thread.
     */
    private fun checkOtpSendState(verifyCode: String?, verifyMsg: String?, buildFailResponse: () -> VIRespone) = when (verifyCode) {
        CODE_SUCCESS -> {
            _state.value = EotpVerificationState.SendOtpSuccess
        }

        CODE_EMAIL_INVALID -> {
            _state.value = EotpVerificationState.EmailInvalid(buildFailResponse())
        }

        CODE_EMAIL_TAKEN -> {
            _state.value = EotpVerificationState.EmailTaken(buildFailResponse())
        }

        CODE_EXCEED_DAILY_SEND_LIMIT -> {
            _state.value = EotpVerificationState.ExceedDailyLimit(buildFailResponse())
        }

        else -> {
            _state.value = EotpVerificationState.FallbackFailed(message = verifyMsg.toValidString())
        }
    }

    /**
     * Mutates the incoming response: if its nextStep equals the current message's, it is set to
     * null before conversion, so the returned message has no nextStep.
     */
    private fun toFailedResult(response: MICRpcResponse): VIRespone {
        return VIRespone(1001).apply {
            if (response.nextStep == this@EotpProductViewModel.message.nextStep) {
                response.nextStep = null
            }
            verifyId = this@EotpProductViewModel.message.verifyId
            message = this@EotpProductViewModel.message
            responseMessage = response.convertToMessage()
        }
    }

    private fun toSuccessResult(response: MICRpcResponse): VIRespone {
        return VIRespone(1000).apply {
            verifyId = this@EotpProductViewModel.message.verifyId
            message = this@EotpProductViewModel.message
            responseMessage = response.convertToMessage()
        }
    }

    /**
     * A cancel result carries the verifyId and message but no responseMessage.
     */
    fun buildCancelResponse(): VIRespone = VIRespone(1003).apply {
        verifyId = this@EotpProductViewModel.message.verifyId
        message = this@EotpProductViewModel.message
    }

    fun resendEotp(activity: Activity) {
        _state.value = EotpVerificationState.Loading(true)
        VIEngineUtils.resendOtp(activity, message.nextStep, message.verifyId, object : ResponseCallback {
            override fun verifyRequestFail() {
                _state.value = EotpVerificationState.Loading(false)
            }

            // On success the state is replaced by checkOtpSendState, which also ends the loading
            // state.
            override fun verifyRequestSuccess(response: MICRpcResponse) {
                checkOtpSendState(response.verifyCode, response.verifyMessage) {
                    toFailedResult(response)
                }

                // The token is taken from response.data only when the send succeeded; otherwise
                // the previous token is kept.
                if (response.verifyCode == CODE_SUCCESS) {
                    mfaTokenId = JSON.parseObject(response.data, EotpDataBean::class.java).mfaTokenId
                }
            }

        })
    }

    fun verifyEotp(otp: String, activity: Activity) {
        // The payload is a JSON object with otpCode and the current mfaTokenId.
        val verifyCode = JSONObject().apply {
            put("otpCode", otp)
            put("mfaTokenId", mfaTokenId)
        }.toString()

        VIEngine.verifyRequest(activity, message.verifyId, message.nextStep, verifyCode, object : VerifyResponseCallBack {
            override fun verifyRequestFail(response: MICRpcResponse) {
                // Hard failures; every branch attaches a code-1001 VIRespone built from this
                // response.
                _state.value = when (response.verifyCode) {
                    CODE_EMAIL_TAKEN -> EotpVerificationState.EmailTaken(toFailedResult(response))

                    CODE_EMAIL_INVALID -> EotpVerificationState.EmailInvalid(toFailedResult(response))

                    else -> EotpVerificationState.FallbackFailed(message = response.verifyMessage.toValidString(), toFailedResult(response))
                }
            }

            override fun verifyRequestRetry(response: MICRpcResponse) {
                // Retryable results; for example VERIFY_ERROR_MSG_2 maps to OtpInvalid(2), and
                // unrecognised codes give FallbackFailed without a response.
                _state.value = when (response.verifyCode) {
                    CODE_OTP_INVALID_REMAIN_1 -> EotpVerificationState.OtpInvalid(1)

                    CODE_OTP_INVALID_REMAIN_2 -> EotpVerificationState.OtpInvalid(2)

                    CODE_OTP_INVALID_REMAIN_3 -> EotpVerificationState.OtpInvalid(3)

                    CODE_OTP_EXPIRED -> EotpVerificationState.OtpExpired

                    else -> EotpVerificationState.FallbackFailed(message = response.verifyMessage.toValidString())
                }
            }

            override fun verifyRequestSuccess(response: MICRpcResponse) {
                _state.value = EotpVerificationState.VerificationSuccess(toSuccessResult(response))
            }
        })
    }
}
