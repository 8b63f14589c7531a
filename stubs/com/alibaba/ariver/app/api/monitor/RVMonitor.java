// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.monitor;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

/** The engine's monitor: business events with their seed and parameters. */
@DefaultImpl("com.alibaba.ariver.app.api.monitor.DefaultMonitorImpl")
public interface RVMonitor extends Proxiable {
    void event(String eventId, String bizType, int level, Map<String, String> params);

    /** A technical log of the given type; its payload is in the last map. */
    void logNebulaTech(String type, Map param1, Map param2, Map param3, Map extParams);
}
