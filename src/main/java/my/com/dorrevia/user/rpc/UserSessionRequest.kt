/*
 * RPC request that adds one nullable user ID to RpcRequest.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UserSessionRequest : RpcRequest() {
    var userId: String? = null
}
