/*
 * RPC result with two link flags that start as false but are nullable.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CheckDeviceStatusResult : RpcResult() {
    var hasLinkedDevice: Boolean? = false
    var currentDeviceLinked: Boolean? = false
}
