/*
 * RPC result of the P2P trader query; isP2pTrader defaults false.
 */
package my.com.dorrevia.funding.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryP2pTraderResult : RpcResult() {

    var isP2pTrader: Boolean = false
}
