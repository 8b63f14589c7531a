// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy;

import android.bluetooth.BluetoothDevice;

/** Told when a device connects or disconnects. */
public interface ConnectionObserver {
    void onConnectionStateChanged(BluetoothDevice device, boolean connected);
}
