/*
 * RPC request for the cashier card list; both filter fields default to empty strings.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CashierCardListRequest: RpcRequest() {
    var fromType: String = ""
    var validCardType: String = ""
}
