package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;

/**
 * A interface definition for a Bluetooth GATT Descriptor callback.
 */
public interface DescriptorCallback {

    /**
     * Each request carries a GattServerResponse that the handler uses to answer or report the
     * result.
     */
    void onReadRequest(GattServerResponse response, BluetoothDevice device, int offset);

    void onWriteRequest(GattServerResponse response, BluetoothDevice device, int status,
                        boolean response1, byte[] value);

}
