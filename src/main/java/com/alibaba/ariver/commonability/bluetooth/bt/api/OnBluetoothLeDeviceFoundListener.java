package com.alibaba.ariver.commonability.bluetooth.bt.api;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeDevice;

import java.util.Collection;

/** Gets the devices a scan found since the last delivery. */
public interface OnBluetoothLeDeviceFoundListener {
    void onDeviceFound(Collection<BluetoothLeDevice> devices);
}
