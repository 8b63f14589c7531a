/*
 * Base request that adds an immutable page and maxResult to RpcRequest. It is open so that
 * paginated requests such as MoneyPacketHistoryListRequest can extend it.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

open class RpcPaginationRequest(
        val page: Int,
        val maxResult: Int
) : RpcRequest()
