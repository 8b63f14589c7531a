package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;

/**
 * A interface definition for a Bluetooth GATT Characteristic callback.
 */
public interface CharacteristicCallback extends DescriptorCallback {

    /**
     * Extends the read and write callbacks of a descriptor with a notification request.
     */
    void onNotifyRequest(GattServerResponse response,
                         BluetoothDevice device,
                         boolean status,
                         int id,
                         byte[] value);
}
