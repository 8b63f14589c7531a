/*
 * Response to OTP verification, reporting its outcome as a statusCode string.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class EmailOtpVerificationResult : RpcResult() {
    var statusCode: String? = null
}
