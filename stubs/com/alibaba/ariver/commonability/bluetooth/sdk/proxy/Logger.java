// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy;

/** Where the BLE SDK logs. */
public interface Logger {
    void d(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
