// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy;

/** The BLE SDK's switches: a key's value, or the default when none is published. */
public interface ConfigCenter {
    String getConfig(String key, String defaultValue);
}
