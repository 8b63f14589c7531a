// Stand-in for firebase-perf's custom trace (not served): counts metrics and attributes between
// start and stop, and logs them with the elapsed time at stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, Long> metrics = new LinkedHashMap<>();
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Only writes the trace to the log under the tag FirebasePerf, while the SDK sends it to the
     * Performance Monitoring backend instead.
     */
    public void stop() {
        if (startTime < 0) {
            return;
        }
        Log.d("FirebasePerf", "trace " + name + " " + (SystemClock.elapsedRealtime() - startTime)
                + " ms, metrics " + metrics + ", attributes " + attributes);
        startTime = -1;
    }

    public void incrementMetric(String metricName, long incrementBy) {
        Long value = metrics.get(metricName);
        metrics.put(metricName, (value == null ? 0 : value) + incrementBy);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
