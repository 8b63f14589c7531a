/*
 * RPC request asking for the user's linked-device status, with user and device ids, a token and
 * environment info, all nullable.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.opmpaasexpress.BaseEnvInfo
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryLinkedDeviceRequest constructor(
    var userId: String? = null,
    var deviceId: String? = null,
    var apdIdToken: String? = null,
    var baseEnvInfo: BaseEnvInfo? = null
) : RpcRequest()
