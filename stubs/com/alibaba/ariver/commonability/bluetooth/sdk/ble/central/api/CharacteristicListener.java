// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api;

import android.bluetooth.BluetoothGattCharacteristic;

/** Told when a subscribed characteristic's value changes. */
public interface CharacteristicListener {
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);
}
