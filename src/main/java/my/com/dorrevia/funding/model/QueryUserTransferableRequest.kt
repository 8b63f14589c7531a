/*
 * RPC request sending userId and a mutable list of limit types.
 */
package my.com.dorrevia.funding.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryUserTransferableRequest(
    val userId: String,
    val limitType: MutableList<String>
) : RpcRequest()
