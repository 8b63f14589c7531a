/*
 * Request body for an MFA authorize RPC call.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.util.SecureTapUtil

/**
 * Default device id and token come from SecureTapUtil at each construction that omits them.
 */
class AuthorizeRequest(
    val mfaReqId: String,
    val securityId: String? = null,
    val decision: String,
    val otpCode: String,
    val mfaType: String = "SECURE_TAP",
    val deviceId: String = SecureTapUtil.getSecureTapDeviceId(),
    val apdIdToken: String = SecureTapUtil.getSecureTapApdIdToken()
) : RpcRequest()
