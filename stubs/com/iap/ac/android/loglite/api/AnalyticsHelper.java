// Stand-in for the A+ loglite SDK's AnalyticsHelper (proprietary, not served).
package com.iap.ac.android.loglite.api;

/** Flushes the recorded logs (see CommonAnalyticsAgent). */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void flushLogs() {
        CommonAnalyticsAgent.flush();
    }
}
