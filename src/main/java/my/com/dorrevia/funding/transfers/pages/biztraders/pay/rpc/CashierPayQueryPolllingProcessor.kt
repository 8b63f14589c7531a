/*
 * Decides how a cashier query result is polled. Polling goes on only while the result's attributes
 * report status "processing" and queryAgain true. The wait between queries comes from the server
 * when it sends one, and the number of queries is capped at maxQuery.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.PollingProcessor

class CashierPayQueryPolllingProcessor(
    val maxQuery: Int = 15,
    val queryInterval: Long = 1
) : PollingProcessor<CashierRpcResult> {
    /**
     * Ignores the result and returns the fixed cap, which is 15 by default.
     */
    override fun count(result: CashierRpcResult): Int = maxQuery

    override fun continuePolling(result: CashierRpcResult): Boolean {
        // Null attributes or a null queryAgain make this false, so polling stops.
        return result.attributes?.processingStatus == "processing" &&
            result.attributes?.queryAgain == true
    }

    // Server-provided wait time in seconds, converted to milliseconds
    override fun interval(result: CashierRpcResult): Long {
        // For example, queryAgainTime 3 gives 3000; with no attributes, the default queryInterval
        // of 1 gives 1000.
        return (result.attributes?.queryAgainTime ?: queryInterval) * 1000
    }
}
