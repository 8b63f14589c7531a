// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

/** Told when a connected device connects again or drops. */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);
}
