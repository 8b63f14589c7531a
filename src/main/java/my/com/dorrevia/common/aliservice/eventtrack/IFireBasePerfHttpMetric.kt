package my.com.dorrevia.common.aliservice.eventtrack

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Excluded from the generated coverage report; the order is start, then set the code and size,
 * then stop.
 */
@ExcludeFromGeneratedJacocoReport
interface IFireBasePerfHttpMetric {
    /**
     * Defines the start of the metric trace
     */
    fun startMetricTrace()

    /**
     * Defines the end of the metric trace
     */
    fun stopMetricTrace()

    /**
     * Sets the response code to be reported with Metric
     *
     * @param responseCode HTTP response code
     */
    fun setHttpResponseCode(responseCode: Int)

    /**
     * Sets the request payload size to be reported with Metric
     *
     * @param bytes Size in bytes
     */
    fun setRequestPayloadSize(bytes: Long)
}
