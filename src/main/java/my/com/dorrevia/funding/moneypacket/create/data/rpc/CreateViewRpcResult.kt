/*
 * Reply to the create-view call with biz and request ids and the cashier channels, which default
 * to an empty list, not null.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CashierChannel

class CreateViewRpcResult : RpcResult() {
    var bizId: String? = null
    var requestId: String? = null

    /**
     * view list
     */
    var channelViewList : List<CashierChannel> = ArrayList()
}
