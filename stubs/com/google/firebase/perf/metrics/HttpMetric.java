// Stand-in for firebase-perf's HTTP metric (not served): times one request and logs its method,
// url, response code and payload size at stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {

    private final String url;
    private final String httpMethod;
    private int responseCode;
    private long requestPayloadSize;
    private long startTime = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void setHttpResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setRequestPayloadSize(long bytes) {
        this.requestPayloadSize = bytes;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime < 0) {
            return;
        }
        Log.d("FirebasePerf", httpMethod + " " + url + " -> " + responseCode + ", " + requestPayloadSize
                + " bytes, " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        startTime = -1;
    }
}
