package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

/**
 * Polling processor defaults.
 */
object PollingDefaults {
    /**
     * Maximum number of polling retries.
     */
    const val MAX_RETRY_COUNT: Int = 15

    /**
     * Interval between polling retries in milliseconds.
     */
    const val POLLING_INTERVAL_MS: Long = 1000L

    /**
     * Resolve maximum retry count for the polling flow.
     *
     * @param processor Polling processor.
     * @param result Polling response.
     * @return Maximum retry count.
     */
    @JvmStatic
    fun getMaxRetryCount(processor: PollingProcessor<*>, result: OpMpResult): Int {
        // Parameters are ignored; every flow gets the same fixed limit.
        return MAX_RETRY_COUNT
    }

    /**
     * Resolve polling interval in milliseconds.
     *
     * @param processor Polling processor.
     * @param result Polling response.
     * @return Delay in milliseconds before next retry.
     */
    @JvmStatic
    fun getPollingIntervalMillis(processor: PollingProcessor<*>, result: OpMpResult): Long {
        // Parameters are ignored; at 15 retries of 1000 ms a flow waits about 15 seconds in all.
        return POLLING_INTERVAL_MS
    }

    /**
     * Same value as getMaxRetryCount; kept as a second entry point.
     */
    @JvmStatic
    fun getRetryCount(processor: PollingProcessor<*>, result: OpMpResult): Int {
        return getMaxRetryCount(processor, result)
    }

    /**
     * Same value as getPollingIntervalMillis.
     */
    @JvmStatic
    fun getPollingInterval(processor: PollingProcessor<*>, result: OpMpResult): Long {
        return getPollingIntervalMillis(processor, result)
    }
}
