/*
 * RPC request for pending MFA requests; its device id and token default to the secure-tap values
 * read when the object is constructed.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.util.SecureTapUtil

class QueryPendingListRequest constructor(
    val deviceId: String = SecureTapUtil.getSecureTapDeviceId(),
    val apdIdToken: String = SecureTapUtil.getSecureTapApdIdToken(),
    val mfaType: String = "SECURE_TAP"
) : RpcRequest()
