/*
 * Adapts a Firebase Performance Trace to IFireBasePerfTrace, passing counters, attributes, start
 * and stop to the wrapped trace that FireBasePerfTrace creates by name.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import com.google.firebase.perf.metrics.Trace

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
 class FireTraceImpl(private val newTrace: Trace) : IFireBasePerfTrace {
    override fun addIncrementMetric(metricName: String, incrementBy: Long) {
        newTrace.incrementMetric(metricName, incrementBy)
    }

    override fun putAttributes(attributeKey: String, value: String) {
        newTrace.putAttribute(attributeKey, value)
    }

    /**
     * Returns this same wrapper, so a caller can chain start onto initNewTrace and keep the result
     * for a later stopTrace.
     */
    override fun startTrace(): IFireBasePerfTrace {
        newTrace.start()
        return this@FireTraceImpl
    }

    override fun stopTrace() {
        newTrace.stop()
    }

}
