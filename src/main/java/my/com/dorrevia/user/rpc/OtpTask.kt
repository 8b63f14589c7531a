/*
 * Binds each method to a remote operation through its annotation. Requesting and verifying use
 * different request types but return the same OtpResult shape.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface OtpTask : OpMpTask {
    @OpMpRequestOperation(apiName = "com.abl.wallet.otp.request")
    fun requestOtp(otpRequest: OtpRequest): OtpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.otp.verification")
    fun verifyOtp(otpRequest: VerifyOtpRequest): OtpResult

}
