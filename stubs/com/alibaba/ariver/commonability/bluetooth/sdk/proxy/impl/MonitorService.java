// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.BluetoothProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.Monitor;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Reports an SDK event (its fields as text) through the host's Monitor, when one is set. */
public final class MonitorService {
    private MonitorService() {
    }

    public static void onEvent(String event, JSONObject params) {
        Monitor monitor = BluetoothProxy.get(Monitor.class);
        if (monitor == null) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                args.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        monitor.onEvent("ble_" + event, args.get("traceId"), 0, args);
    }
}
