/*
 * RPC result carrying the cashier's list of FundChannels, null until it is set.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.model.FundChannels

class CashierCardListResult: RpcResult() {
    var channels: List<FundChannels>? = null
}
