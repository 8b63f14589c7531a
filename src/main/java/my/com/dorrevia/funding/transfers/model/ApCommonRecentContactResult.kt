/*
 * RPC result for recent contacts; userList stays null until set, so readers must handle null.
 */
package my.com.dorrevia.funding.transfers.model

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.transfers.rpc.p2p.TransferUserInfo

class ApCommonRecentContactResult : RpcResult() {
    var userList: MutableList<TransferUserInfo>? = null
}
