/*
 * View contract that receives OTP flow outcomes: success and error callbacks for OTP request,
 * verification, phone change and risk sync, plus limit and risk-rejection signals.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

internal interface IOtpVerificationView : IBase.View {
    fun onOtpRequestSuccess(tokenId: String)

    fun onOtpRequestError(status: String, msg: String, defaultMsg: String)

    fun onOtpVerifySuccess(verifyToken: String)

    fun onOtpVerifyError(status: String, msg: String, defaultMsg: String)

    fun onChangePhoneSuccess()

    fun onChangePhoneError(msg: String)

    /**
     * screen defaults to an empty string when the caller omits it.
     */
    fun onLimit(screen: String = "")

    fun onRiskSyncSuccess(response: String)

    fun onRiskSyncError(msg : String)

    fun onRiskReject()
}
