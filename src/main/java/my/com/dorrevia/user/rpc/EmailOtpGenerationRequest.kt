/*
 * Request body asking for an email OTP for the given user and mobile number, defaulting to the
 * EMAIL_OTP MFA type and the ACCOUNT_AMENDMENT scene.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class EmailOtpGenerationRequest(val userId: String,
                                val mobileNo: String,
                                val countryCode: String,
                                val mfaType: String = MFA_TYPE_EMAIL_OTP,
                                val scene: String = "ACCOUNT_AMENDMENT") : RpcRequest() {
    companion object {
        const val MFA_TYPE_EMAIL_OTP = "EMAIL_OTP"
    }
}
