// Stand-in for the A+ Connect common SDK's monitor (not in the tree): hands each event to the A+ monitor facade (MonitorWrapper).
package com.iap.ac.android.common.log;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.iap.ac.android.common.log.event.LogEvent;

public final class ACMonitor {

    private ACMonitor() {
    }

    public static void logEvent(LogEvent event) {
        MonitorWrapper.behaviour(event.eventName, event.params);
    }
}
