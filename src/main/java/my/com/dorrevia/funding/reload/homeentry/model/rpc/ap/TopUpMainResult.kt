/*
 * RPC result giving a cashier order id plus attributes holding a channel list and a verify id.
 * Every field is nullable and starts as null.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.model.FundChannels

class TopUpMainResult : RpcResult() {
    var cashierOrderId: String? = null
    var attributes: Attributes? = null

    class Attributes : Serializable {
        /**
         * List<FundChannels>
         */
        var channels: List<FundChannels>? = null
        var verifyId: String? = null
    }
}
