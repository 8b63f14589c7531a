package my.com.dorrevia.common.aliservice.eventtrack

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Interface for firebase perf trace
 */
@ExcludeFromGeneratedJacocoReport
interface IFireBasePerfTrace {

    /**
     * Starts the trace
     */
    fun startTrace(): IFireBasePerfTrace

    /**
     * Adds a custom attribute to a trace.
     *
     * @param attributeKey String which is the name of the attribute
     * @param value String of the value of the attribute
     */
    fun putAttributes(attributeKey: String, value: String)


    /**
     * Adds an integer value to a counter with name metricName
     *
     * @param metricName String that refers to name of the metric
     * @param incrementBy Long that is value to be incremented by submitted metric name
     */
    fun addIncrementMetric(metricName: String, incrementBy: Long)


    /**
     * Stops the trace
     */
    fun stopTrace()
}
