/*
 * Request that carries one business type, preset to a fixed default unless it is reassigned.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryBizTypeBillRequest : RpcRequest() {
    var bizType: String = "TNG_BIZ_TRADER_PURCHASE"
}
