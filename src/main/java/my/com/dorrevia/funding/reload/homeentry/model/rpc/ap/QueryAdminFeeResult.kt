/*
 * RPC result holding a charge amount and a nested fee rate string, each left null when the
 * response omits it.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView

class QueryAdminFeeResult : RpcResult() {
    var chargeAmount: MoneyView? = null
    var rate: Rate? = null

    class Rate : Serializable {
        var feeRate: String? = null
    }
}
