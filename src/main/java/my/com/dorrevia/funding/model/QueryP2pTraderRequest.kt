/*
 * RPC request for the P2P trader query, sending only userId.
 */
package my.com.dorrevia.funding.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryP2pTraderRequest(
    val userId: String
) : RpcRequest()
