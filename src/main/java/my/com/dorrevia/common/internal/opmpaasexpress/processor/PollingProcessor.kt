/*
 * Decides whether to poll again after a result. Implementors must answer continuePolling, while
 * count and interval default to PollingDefaults, which receives this processor and the result.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

/**
 * polling processor
 */
interface PollingProcessor<R : OpMpResult> {

    /**
     * need continue polling
     */
    fun continuePolling(result: R): Boolean

    /**
     * polling count
     */
    fun count(result: R): Int {
        return PollingDefaults.getRetryCount(this, result)
    }

    /**
     * polling interval
     */
    fun interval(result: R): Long {
        return PollingDefaults.getPollingInterval(this, result)
    }

}
