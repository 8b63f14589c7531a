// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/** A connected BLE device the requests run against. */
public interface BluetoothLeDeviceProxy {
    BluetoothDevice getRemoteDevice();

    /** False when the write could not be queued. */
    boolean writeCharacteristic(int writeType, UUID serviceUUID, UUID characteristicUUID, byte[] value);
}
