package com.alibaba.ariver.commonability.core.util;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.HashMap;
import java.util.Map;

/** One monitor event of a common ability, built up and then sent to the container's RVMonitor (dropped when none is registered). */
public class Monitor {
    private final String event;
    private final Map<String, String> args = new HashMap<>();
    private String appId;

    private Monitor(String event) {
        this.event = event;
    }

    public static Monitor event(String event) {
        return new Monitor(event);
    }

    public Monitor append(String key, Object value) {
        args.put(key, String.valueOf(value));
        return this;
    }

    public Monitor bindApp(String appId) {
        this.appId = appId;
        return this;
    }

    public void send() {
        RVMonitor monitor = RVProxy.get(RVMonitor.class, false);
        if (monitor == null) {
            return;
        }
        if (appId != null) {
            args.put("appId", appId);
        }
        monitor.event(event, appId, 0, args);
    }
}
