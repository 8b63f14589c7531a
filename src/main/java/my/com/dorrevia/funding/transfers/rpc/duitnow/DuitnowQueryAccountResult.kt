/*
 * Reply to the account lookup, giving the DuitNow transaction type and the receiver's details as a
 * ProxyUserinfo.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.transfer.model.ProxyUserinfo

class DuitnowQueryAccountResult : RpcResult() {
    var duitNowTxnType: String? = null
    var duitnowAccountEnquiryInfo: ProxyUserinfo? = null

}
