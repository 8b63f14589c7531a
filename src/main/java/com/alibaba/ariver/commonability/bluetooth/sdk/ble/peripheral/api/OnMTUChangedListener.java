package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the negotiated MTU for a remote device.
 */
public interface OnMTUChangedListener {
    void onMtuChanged(BluetoothDevice device, int mtu);

}
