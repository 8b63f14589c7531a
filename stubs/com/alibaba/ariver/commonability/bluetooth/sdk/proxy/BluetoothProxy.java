// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The BLE SDK's registry of host adapters (logger, monitor, config, connection observer). */
public final class BluetoothProxy {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private BluetoothProxy() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<? super T> type) {
        return (T) PROXIES.get(type);
    }

    public static <T> void set(Class<? super T> type, T impl) {
        if (impl == null) {
            PROXIES.remove(type);
        } else {
            PROXIES.put(type, impl);
        }
    }
}
