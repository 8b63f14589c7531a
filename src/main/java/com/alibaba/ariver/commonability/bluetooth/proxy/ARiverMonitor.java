/*
 * Forwards each bluetooth monitor event, with its trackId, status and args unchanged, to the
 * RVMonitor obtained from RVProxy; when no RVMonitor is available the event is silently dropped.
 */
package com.alibaba.ariver.commonability.bluetooth.proxy;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.Monitor;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.Map;

public class ARiverMonitor implements Monitor {
    @Override
    public void onEvent(String event, String trackId, int status, Map<String, String> args) {
        RVMonitor rvMonitor = RVProxy.get(RVMonitor.class, false);
        if (rvMonitor == null) {
            return;
        }
        rvMonitor.event(event, trackId, status, args);
    }
}
