// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.monitor;

import com.alibaba.griver.base.common.logger.GriverLogger;

import java.util.Map;

/** The container's monitor log: here, records go to the log. */
public final class GriverMonitor {
    private GriverMonitor() {
    }

    public static void event(String name, String bizType, Map<String, String> extra) {
        GriverLogger.d("GriverMonitor", "event " + name + " " + bizType + " " + extra);
    }

    public static void error(String name, String bizType, Map<String, String> extra) {
        GriverLogger.e("GriverMonitor", "error " + name + " " + bizType + " " + extra);
    }
}
