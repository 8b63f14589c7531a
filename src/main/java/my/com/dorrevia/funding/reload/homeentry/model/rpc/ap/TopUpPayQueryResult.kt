/*
 * RPC result of a top-up payment status query. TopUpPayQueryPollingProcessor reads its attributes
 * to decide whether to query again and how long to wait.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo

class TopUpPayQueryResult : RpcResult() {
    var cashierOrderId: String? = null
    var attributes: Attributes? = null


    class Attributes : Serializable {
        /**
         * List<FundChannels>
         */
        var channels: List<FundChannels>? = null

        var bindCardResult = false
        var errorMessage: String? = null
        var errorTitle: String? = null
        var useTopupPay = false
        /**
         * Polling goes on only while this equals "processing".
         */
        var processingStatus: String? = null
        var adminFeeRate: String? = null
        var chargeAmount: MoneyView? = null
        var redirectUrlInfo: RedirectUrlInfo? = null
        var queryAgain: Boolean = false
        /**
         * Seconds between polls; the processor multiplies by 1000, so 3 gives 3000 ms.
         */
        var queryAgainTime: Int = 0

        /**
         * Leaves out the fee, charge, redirect and re-query fields.
         */
        override fun toString(): String {
            return "Attributes(channels=$channels, bindCardResult=$bindCardResult, errorMessage=$errorMessage, errorTitle=$errorTitle, useTopupPay=$useTopupPay, processingStatus=$processingStatus)"
        }
    }
}
