// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api;

/** Told when the adapter turns on or off. */
public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean on);
}
