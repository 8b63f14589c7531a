/*
 * Decides how top-up payment status queries repeat. Polling goes on only while the status is
 * "processing" and the server asks to query again, waiting the server-given seconds between
 * attempts. The attempt count is unbounded, and errors are turned into results by
 * recoverPollError.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.onPollAttempt
import my.com.dorrevia.common.internal.rpccore.recoverPollError

class TopUpPayQueryPollingProcessor : PollingProcessor<TopUpPayQueryResult> {
    override fun continuePolling(result: TopUpPayQueryResult): Boolean {
        // Any status other than "processing", null included, stops polling.
        if (result.attributes?.processingStatus != "processing") {
            return false
        }
        return result.attributes?.queryAgain ?: false
    }

    override fun count(result: TopUpPayQueryResult): Int {
        return Int.MAX_VALUE
    }

    override fun getResultFromException(e: Throwable): TopUpPayQueryResult? = recoverPollError(e)

    override fun interval(result: TopUpPayQueryResult): Long {
        // Missing attributes give 2 s, or 2000 ms. If attributes are present without a time,
        // queryAgainTime stays 0, so the wait is 0 ms.
        val againTime: Int = result.attributes?.queryAgainTime ?: 2
        return againTime.toLong() * 1000
    }

    override fun onPollingEnd(i: Int, rpcResult: TopUpPayQueryResult) = onPollAttempt(i, rpcResult)
}
