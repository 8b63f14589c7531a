// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy;

import java.util.Map;

/** Where the BLE SDK reports its events. */
public interface Monitor {
    void onEvent(String event, String trackId, int status, Map<String, String> args);
}
