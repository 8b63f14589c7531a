/*
 * RPC request for a device status check, carrying user ID, device ID and token; every field may be
 * null.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CheckDeviceStatusRequest(
    var userId: String? = null,
    var deviceId: String? = null,
    var apdIdToken: String? = null
) : RpcRequest()
