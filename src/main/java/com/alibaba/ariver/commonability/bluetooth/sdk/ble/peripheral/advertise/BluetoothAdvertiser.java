/*
 * Contract for starting and stopping BLE advertising; the result of a start is reported through
 * the given AdvertiseCallback.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.advertise;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;

public interface BluetoothAdvertiser {
    void startBLEAdvertising(AdvertiseSettings advertiseSettings, AdvertiseData data, AdvertiseCallback callback);

    void stopBLEAdvertising();
}
