package my.com.dorrevia.common.aliservice.eventtrack

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.metrics.Trace

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
object FireBasePerfTrace {

    /**
     * Base on the request http url and http method
     */
    fun initHttpMetricTrace(url: String, httpMethod: String): IFireBasePerfHttpMetric {
       // Each call creates a new, unstarted metric; the caller must start and stop it.
       val newHttpMetric: HttpMetric =
            FirebasePerformance.getInstance().newHttpMetric(url, httpMethod)
        return FireBasePerfHttpMetricImpl(newHttpMetric)
    }

    /**
     * Base on page name or file name or method name
     */
    fun initNewTrace(traceName: String): IFireBasePerfTrace {
        // A new trace per call, not shared; nothing is recorded until startTrace is called.
        val newTrace: Trace = FirebasePerformance.getInstance().newTrace(traceName)
        return FireTraceImpl(newTrace)
    }
}
