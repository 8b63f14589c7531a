/*
 * Response to the statistics query, holding a single total amount that stays null when the
 * response omits it.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView

class MmpStatisticsResult : RpcResult() {

    var totalAmount: MoneyView? = null

}
