// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.BluetoothProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.Logger;

/** Logs through the host's Logger, when one is set. */
public final class BluetoothLogger {
    private BluetoothLogger() {
    }

    public static void d(String tag, String msg) {
        Logger logger = BluetoothProxy.get(Logger.class);
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        Logger logger = BluetoothProxy.get(Logger.class);
        if (logger != null) {
            logger.e(tag, msg, t);
        }
    }
}
