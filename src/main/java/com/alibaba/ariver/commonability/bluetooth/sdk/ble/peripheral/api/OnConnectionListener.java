package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;

/**
 * Receives connection state changes as a plain connected flag per remote device.
 */
public interface OnConnectionListener {
    void onConnectionStateChange(BluetoothDevice device, boolean connected);
}
