// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api.CharacteristicListener;

import java.util.UUID;

/** A remote BLE device the requests run against; a false return means the call was not queued. */
public interface BluetoothLeDeviceProxy {
    BluetoothDevice getRemoteDevice();

    boolean connect();

    boolean disconnect();

    boolean discoverServices();

    /** Takes the services the last discovery found into the device's profile. */
    BluetoothGattProfile refreshProfile();

    boolean readCharacteristic(UUID serviceUUID, UUID characteristicUUID);

    boolean writeCharacteristic(int writeType, UUID serviceUUID, UUID characteristicUUID, byte[] value);

    /** Subscribes (or not) and writes the client configuration descriptor. */
    boolean setNotification(UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID, boolean enable,
                            CharacteristicListener listener);

    boolean readRemoteRssi();

    boolean requestMtu(int mtu);
}
