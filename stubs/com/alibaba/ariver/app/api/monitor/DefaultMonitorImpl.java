// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.monitor;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

/** RVMonitor when the host registers none: the event goes to the log. */
public class DefaultMonitorImpl implements RVMonitor {
    @Override
    public void event(String eventId, String bizType, int level, Map<String, String> params) {
        RVLogger.d("AriverMonitor", eventId + " " + bizType + " " + level + " " + params);
    }

    @Override
    public void logNebulaTech(String type, Map param1, Map param2, Map param3, Map extParams) {
        RVLogger.d("AriverMonitor", type + " " + extParams);
    }
}
