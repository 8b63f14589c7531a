/*
 * Adapts a PollingCondition to the generic polling processor. It uses a fixed query cap and
 * interval, ends polling when the coroutine scope is cancelled, and records how many queries ran
 * on the final result.
 */
package my.com.dorrevia.promo.repo

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import java.util.concurrent.CancellationException

class PromoQueryPollingProcessor(
    private val maxQueryCount: Int,
    private val queryInterval: Long,
    private val pollingCondition: PollingCondition,
    private val scope: CoroutineScope
) : PollingProcessor<ApplyInfoQueryResult> {

    @VisibleForTesting
    fun getPollingCondition(): PollingCondition {
        return pollingCondition
    }

    override fun getResultFromException(e: Throwable): ApplyInfoQueryResult? {
        return super.getResultFromException(e)
    }

    /**
     * ensureActive throws when the scope is cancelled, and kotlinx's CancellationException is this
     * java.util.concurrent type. Catching it turns cancellation into a normal stop rather than an
     * exception.
     */
    override fun continuePolling(result: ApplyInfoQueryResult): Boolean {
        return try {
            scope.ensureActive()
            pollingCondition.continuePolling(result)
        } catch (e: CancellationException) {
            false
        }
    }

    /**
     * The same cap is returned for every result; the result is not consulted.
     */
    override fun count(result: ApplyInfoQueryResult): Int {
        return maxQueryCount
    }

    override fun interval(result: ApplyInfoQueryResult): Long {
        return queryInterval
    }

    /**
     * Copies the number of queries made onto the result so its consumers can read it.
     */
    override fun onPollingEnd(queryCount: Int, result: ApplyInfoQueryResult) {
        super.onPollingEnd(queryCount, result)
        result.pollingCount = queryCount
    }

    interface PollingCondition {
        fun continuePolling(result: ApplyInfoQueryResult): Boolean
    }
}
