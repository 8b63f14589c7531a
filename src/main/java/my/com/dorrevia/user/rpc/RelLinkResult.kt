/*
 * RPC result with two optional maximum counts and a nullable list whose entries may also be null.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class RelLinkResult : RpcResult() {
    var requestMaxNum: Int? = null

    var relationMaxNum: Int? = null

    var records: List<Record?>? = null
}
