/*
 * Holds a DuitNow query result as an RpcResult, including separate on-us and off-us cashier
 * channel lists. Every field except channelIndex may be null, and channelIndex starts as an empty
 * string.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CashierChannel

class DuitNowQueryResponse : RpcResult() {

    var requestId: String? = null

    var bizId: String? = null

    var defaultMessage: String? = null

    var onUsChannelViewList: List<CashierChannel?>? = null
    var offUsChannelViewList: List<CashierChannel?>? = null
    var duitNowTxnType: String? = null
    var channelIndex:String = ""

}
