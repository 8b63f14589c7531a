/*
 * Response to OTP generation; mfaTokenId identifies the issued OTP for the later verification
 * request.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class EmailOtpGenerationResult : RpcResult() {
    var mfaTokenId: String? = null
}
