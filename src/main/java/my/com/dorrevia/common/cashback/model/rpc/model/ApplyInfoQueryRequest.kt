/*
 * RPC request that adds only a nullable requestId, which stays null until set.
 */
package my.com.dorrevia.common.cashback.model.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ApplyInfoQueryRequest : RpcRequest() {
    var requestId: String? = null
}
