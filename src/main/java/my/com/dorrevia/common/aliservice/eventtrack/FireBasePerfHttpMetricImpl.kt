/*
 * Adapts a Firebase Performance HttpMetric to IFireBasePerfHttpMetric, passing each call unchanged
 * to the wrapped metric, which FireBasePerfTrace builds from a URL and HTTP method.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import com.google.firebase.perf.metrics.HttpMetric

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
 class FireBasePerfHttpMetricImpl(private val newHttpMetric: HttpMetric) : IFireBasePerfHttpMetric {
    override fun setHttpResponseCode(responseCode: Int) {
        newHttpMetric.setHttpResponseCode(responseCode)
    }

    override fun setRequestPayloadSize(bytes: Long) {
        newHttpMetric.setRequestPayloadSize(bytes)
    }

    override fun startMetricTrace() {
        newHttpMetric.start()
    }

    /**
     * Ends the measurement, so it pairs with an earlier startMetricTrace.
     */
    override fun stopMetricTrace() {
        newHttpMetric.stop()
    }

}
