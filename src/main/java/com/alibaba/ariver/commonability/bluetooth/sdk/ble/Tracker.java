/*
 * Times one monitoring event at a time through a shared instance. begin opens a trace with a
 * traceId, addParam attaches values, and end adds the elapsed milliseconds as costTime and posts
 * the name and params to MonitorService. Calls made outside a begin/end pair are ignored.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.MonitorService;
import com.alibaba.fastjson.JSONObject;

public class Tracker {

    /**
     * With this holder class, the shared instance is created on the first get(), and class loading
     * ensures it is created once.
     */
    private static class SingletonHandler {
        private static final Tracker instance = new Tracker();
    }

    public static Tracker get() {
        return Tracker.SingletonHandler.instance;
    }

    private final String tag = "Tracker";

    private Trace trace;

    private long startTime;

    public Tracker() {
    }

    public void begin(String traceId, String name) {
        // A begin while a trace is open is dropped, so the first trace's id, name and start time
        // stay.
        if (trace != null) {
            return;
        }
        trace = new Trace(traceId, name);
        startTime = System.currentTimeMillis();
    }

    public void end() {
        if (trace == null) {
            return;
        }
        // Wall-clock difference: a begin at 1000 and an end at 1250 give costTime "250", stored as
        // text.
        long costTime = System.currentTimeMillis() - startTime;
        trace.add("costTime", String.valueOf(costTime));

        MonitorService.onEvent(trace.name, trace.params);

        // Clearing the trace lets the next begin start a new one.
        this.trace = null;
    }

    public void addParam(String key, Object value) {
        if (trace == null) {
            return;
        }
        trace.add(key, value);
    }


    private static class Trace {

        private String name;

        private JSONObject params;

        Trace(String traceId, String name) {
            this.params = new JSONObject();
            // traceId is the first param, and a later add with the key traceId overwrites it.
            this.params.put("traceId", traceId);
            this.name = name;
        }

        public void add(String key, Object value) {
            this.params.put(key, value);
        }
    }

}
