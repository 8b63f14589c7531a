/*
 * Reply to proxy resolution, carrying the DuitNow transaction type and the payee's details as both
 * PayeeInfo and ProxyUserinfo.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ProxyUserinfo

class ProxyResolutionResponse : RpcResult() {
    var duitNowTxnType: String? = null
    /**
     * This defaults to false, so a reply that never sets it reads as not exceeded.
     */
    var exceededLimit = false
    var payeeInfo: PayeeInfo? = null
    var proxyUserinfo: ProxyUserinfo? = null
}
