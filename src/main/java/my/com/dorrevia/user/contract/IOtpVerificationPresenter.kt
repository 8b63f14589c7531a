/*
 * Presenter contract for OTP screens, attached to an IOtpVerificationView. It builds and masks
 * phone numbers, picks an OTP type, and drives OTP request, verification, phone change and risk
 * sync.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.rpc.UpdatePhoneRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest

internal interface IOtpVerificationPresenter: IBase.Presenter<IOtpVerificationView> {
    fun hidePhoneNo(fullPhoneNumber: String): String
    fun generateFullPhoneNumber(code: String, phone: String): String
    /**
     * userId may be omitted and then defaults to null.
     */
    fun requestOtp(phoneCode: String, phone: String, otpType: String, userId: String? = null)

    fun verifyOtp(intent: String, request: VerifyOtpRequest)

    fun changePhone(request: UpdatePhoneRequest)
    fun riskSyncRequest(phoneCode: String, phone: String)
    fun getOtpType(type: String, intentPurpose: String): String
}
