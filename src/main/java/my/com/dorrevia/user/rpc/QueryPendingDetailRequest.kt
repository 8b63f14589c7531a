/*
 * Pending-detail query keyed by mfaReqId. The device id and token defaults call SecureTapUtil
 * again each time the class is constructed without them.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.util.SecureTapUtil

class QueryPendingDetailRequest(
    val mfaReqId: String,
    val deviceId: String = SecureTapUtil.getSecureTapDeviceId(),
    val apdIdToken: String = SecureTapUtil.getSecureTapApdIdToken(),
) : RpcRequest()
