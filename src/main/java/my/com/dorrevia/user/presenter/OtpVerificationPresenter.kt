/*
 * Drives the OTP and phone-change screens: each network method shows loading, passes a request to
 * the model, and in the callback hides loading and routes the result by isSuccess and status code.
 * Status "1002" always goes to onLimit, "-5000" may open the shared high-risk contingency screen
 * when a remote switch is on, and "RJ" marks a risk rejection. Two string helpers format and mask
 * a phone number using the same index fields. Callbacks run through mView?.run, so a detached view
 * drops the result, loading included.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.user.contract.IOtpVerificationModel
import my.com.dorrevia.user.contract.IOtpVerificationPresenter
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.model.OtpVerificationModel
import my.com.dorrevia.user.rpc.RiskSyncRequest
import my.com.dorrevia.user.rpc.UpdatePhoneRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest

internal class OtpVerificationPresenter(private val mModel: IOtpVerificationModel = OtpVerificationModel()) :
    BasePresenter<IOtpVerificationView>(), IOtpVerificationPresenter {

    /**
     * Shared by generateFullPhoneNumber and hidePhoneNo: startIndex is where the dash goes and
     * masking starts; endIndex is counted back from the string's end.
     */
    private val startIndex = 2
    private val endIndex = 4

    /**
     * Passed to onLimit so the view knows whether the limit hit while requesting or verifying;
     * riskSyncRequest and changePhone call onLimit without one.
     */
    companion object {
        const val onLimitScreen_RequestOtp = "requestOtp"
        const val onLimitScreen_VerifyOtp = "verifyOtp"
    }

    /**
     * Only the OTP challenge keeps the caller's type; unlisted intents just lose the "INTENT_"
     * prefix, e.g. "INTENT_FORGOT_PIN" becomes "FORGOT_PIN".
     */
    override fun getOtpType(type: String, intentPurpose: String): String {
        return when (intentPurpose) {
            "INTENT_ACCOUNT_RETRIEVE" -> "ACCOUNT_RETRIEVAL"
            "INTENT_CHANGE_PHONE_NO" -> "CHANGE_MOBILE_NUMBER"
            "INTENT_OTP_CHALLENGE" -> type
            else -> intentPurpose.replace("INTENT_", "")
        }
    }

    override fun requestOtp(phoneCode: String, phone: String, otpType: String, userId: String?) {
        mView?.showLoading()
        mModel.otpRequest(phoneCode, phone, otpType, userId.toValidString()) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    onOtpRequestSuccess(responseModel.other)
                } else {
                    if (responseModel.statusCode == "1002") {
                        onLimit(onLimitScreen_RequestOtp)
                    } else {
                        onOtpRequestError(
                            responseModel.statusCode,
                            responseModel.msg,
                            responseModel.defaultMsg
                        )
                    }
                }
            }
        }
    }

    override fun riskSyncRequest(phoneCode: String, phone: String) {
        mView?.showLoading()
        val request = RiskSyncRequest.getRequestByForgetPin(phoneCode, phone)
        mModel.riskSyncRequest(request) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    onRiskSyncSuccess(responseModel.other)
                } else {
                    // "-5000" opens the common contingency activity only when the forgot-PIN
                    // high-risk switch is on; otherwise the plain error is shown.
                    when(responseModel.statusCode) {
                        "-5000" -> {
                            if (HighRiskTransactionAmcsCenter.isForgotPinOpen()) {
                                navigateToCommonContingencyActivity(
                                    ClientHelper.client.context,
                                    HighRiskTransactionContingencyManager()
                                )
                            } else {
                                onRiskSyncError(responseModel.msg)
                            }
                        }
                        "1002" -> onLimit()
                        "RJ" -> {
                            onRiskReject()
                        }
                        else -> {
                            onRiskSyncError(responseModel.msg)
                        }
                    }
                }
            }
        }
    }

    override fun verifyOtp(intent: String, request: VerifyOtpRequest) {
        mView?.showLoading()
        // Must run before the model call, because it writes verificationType into the same request
        // object that gets sent.
        addVerificationType(request, intent)
        mModel.verifyOtp(request) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    onOtpVerifySuccess(responseModel.other)
                } else {
                    if (responseModel.statusCode == "1002") {
                        onLimit(onLimitScreen_VerifyOtp)
                    } else {
                        onOtpVerifyError(
                            responseModel.statusCode,
                            responseModel.msg,
                            responseModel.defaultMsg
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds "<code without leading +> <phone>" with a dash before the phone's third character and
     * a space before its last four; e.g. "+60" and "123456789" give lastIndex 5 and "60 12-345
     * 6789". With a six-character phone lastIndex equals startIndex, so only the dash is added.
     */
    override fun generateFullPhoneNumber(code: String, phone: String): String {
        val sb = StringBuilder()
        sb.append(code)
        if (code.startsWith("+")) {
            sb.deleteCharAt(0)
        }
        sb.append(" ")
        var index = 0
        val lastIndex = phone.length - endIndex
        for (c in phone) {
            if (index == startIndex) {
                sb.append("-")
            } else if (index == lastIndex) {
                sb.append(" ")
            }
            sb.append(c)
            index++
        }
        return sb.toString()
    }

    /**
     * Stars every character from startIndex up to and including length minus endIndex, keeping the
     * first two and last three; e.g. "60 12-345 6789" (14 chars) masks 2..10, giving
     * "60*********789". Inputs under six characters come back unchanged.
     */
    override fun hidePhoneNo(fullPhoneNumber: String): String {
        var num = fullPhoneNumber.length
        var i = 0
        val buffer = StringBuffer()
        for (n in fullPhoneNumber.indices) {
            val char = fullPhoneNumber[n]
            if (i in startIndex..(num - endIndex)) {
                buffer.append("*")
            } else {
                buffer.append(char)
            }
            i++
        }
        return buffer.toString()
    }


    override fun changePhone(request: UpdatePhoneRequest) {
        mView?.showLoading()
        mModel.changePhone(request) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    this.onChangePhoneSuccess()
                } else {
                    if ("1002" == responseModel.statusCode) {
                        this.onLimit()
                    } else if ("-5000" == responseModel.statusCode) {
                        if (HighRiskTransactionAmcsCenter.isChangeMobileNumberOpen()) {
                            navigateToCommonContingencyActivity(
                                ClientHelper.client.context,
                                HighRiskTransactionContingencyManager()
                            )
                        } else {
                            this.onChangePhoneError(responseModel.defaultMsg)
                        }
                    } else if ("RJ" == responseModel.statusCode) {
                        this.onChangePhoneError(responseModel.msg)
                    } else {
                        this.onChangePhoneError(responseModel.defaultMsg)
                    }
                }
            }
        }
    }

    /**
     * Unlike getOtpType, forgot-PIN maps to "RESET_PIN_BEFORE_LOGIN", change-phone keeps the
     * request's own otpType, and any other intent gets an empty string.
     */
    private fun addVerificationType(request: VerifyOtpRequest, intent: String) {
        val otpType: String? = when (intent) {
            "INTENT_ACCOUNT_RETRIEVE" -> "ACCOUNT_RETRIEVAL"
            "INTENT_FORGOT_PIN" -> "RESET_PIN_BEFORE_LOGIN"
            "INTENT_CHANGE_PHONE_NO" -> request.otpType
            else -> ""
        }
        request.verificationType = otpType
    }
}
