package com.alibaba.ariver.commonability.bluetooth;

import com.alibaba.ariver.commonability.bluetooth.model.BleDevice;

import java.util.List;

/** Gets BluetoothLeService's events for the page: adapter state, found devices, links and values. */
public interface BetterBleListener {
    void onBluetoothAdapterStateChange(boolean available, boolean discovering);

    void onBluetoothDeviceFound(List<BleDevice> devices);

    void onBLEConnectionStateChange(String deviceId, boolean connected);

    void onBLECharacteristicValueChange(String deviceId, String serviceId, String characteristicId, String value);
}
