/*
 * Model contract for phone OTP flows: requesting and verifying an OTP, changing the phone number
 * and risk sync, each reporting a ResponseModel through its callback.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.RiskSyncRequest
import my.com.dorrevia.user.rpc.UpdatePhoneRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest

internal interface IOtpVerificationModel {
    fun otpRequest(phoneCode: String, phone: String, otpType: String, userId: String, block: (ResponseModel) -> Unit)

    fun verifyOtp(request : VerifyOtpRequest, block: (ResponseModel) -> Unit)
    fun changePhone(request: UpdatePhoneRequest, block: (ResponseModel) -> Unit)
    fun riskSyncRequest(riskSyncRequest : RiskSyncRequest, block: (ResponseModel) -> Unit)
}
