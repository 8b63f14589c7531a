/*
 * RPC result with a nullable set flag, which may be true, false or absent.
 */
package my.com.dorrevia.funding.reload

import my.com.dorrevia.common.internal.rpccore.RpcResult

class PpuStatusResult : RpcResult() {
    var set: Boolean? = null
}
