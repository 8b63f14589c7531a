/*
 * Holds the amount and receiver-count bounds returned for packet creation. Each field stays 0
 * until it is filled.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MoneyPacketCreateConsultResult: RpcResult() {
    var maxAmtPerActivity = 0
    var maxReceiverNo = 0
    var minAmtPerActivity = 0
    var minClaimAmount = 0
    var minReceiverNo = 0
}
