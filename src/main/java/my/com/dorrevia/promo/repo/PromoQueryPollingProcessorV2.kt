/*
 * Polls the V2 apply-info query for a fixed count and interval. Each decision comes from the
 * server's isQueryAgain flag. A cancelled scope ends polling, and unlike the first version, no
 * query count is stored on the response.
 */
package my.com.dorrevia.promo.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Response
import java.util.concurrent.CancellationException

internal class PromoQueryPollingProcessorV2(
    private val maxQueryCount: Int,
    private val queryInterval: Long,
    private val scope: CoroutineScope
) : PollingProcessor<ApplyInfoQueryV2Response> {

    override fun getResultFromException(e: Throwable): ApplyInfoQueryV2Response? {
        return super.getResultFromException(e)
    }

    /**
     * Only an explicit true continues; false or null ends polling.
     */
    override fun continuePolling(result: ApplyInfoQueryV2Response): Boolean {
        return try {
            scope.ensureActive()
            result.isQueryAgain == true
        } catch (e: CancellationException) {
            false
        }
    }

    override fun count(result: ApplyInfoQueryV2Response): Int {
        return maxQueryCount
    }

    override fun interval(result: ApplyInfoQueryV2Response): Long {
        return queryInterval
    }

    override fun onPollingEnd(queryCount: Int, response: ApplyInfoQueryV2Response) {
        super.onPollingEnd(queryCount, response)
    }

    /**
     * Defaults offered to callers that build this processor; the class itself does not read them.
     */
    companion object {
        const val DEFAULT_RETRY_COUNT = 5
        const val DEFAULT_RETRY_INTERVAL = 1000L
    }
}
