/*
 * RPC result for an authorize call, adding a nullable transaction status.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class AuthorizeResult : RpcResult() {
    var txnStatus: String? = null
}
