/*
 * Acts as the entry point for the peripheral role: it starts and stops LE advertising, creates the
 * GATT server, and builds profile nodes. Each public create method takes a Builder, unpacks its
 * package-visible fields and forwards them to a protected abstract factory. Subclasses therefore
 * implement only the raw-argument versions.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.core.BluetoothGattDescriptorProxy;

import java.util.UUID;

/**
 * A base class definition for a Bluetooth LE peripheral.
 */
public abstract class BluetoothLePeripheral {

    public abstract void startBLEAdvertising(AdvertiseSettings advSettings,
                                             AdvertiseData advData,
                                             AdvertiseCallback advCallback);

    public abstract void stopBLEAdvertising();

    public abstract BluetoothLeGattServer createGattServer(Context context);

    /**
     * Builder fields are read as they stand, so an unset uuid arrives as null and an unset
     * serviceType as 0.
     */
    public BluetoothLeGattService createGattService(BluetoothLeGattService.Builder builder) {
        return createGattService(builder.uuid, builder.serviceType);
    }

    public BluetoothLeGattCharacteristic createGattCharacteristic(
            BluetoothLeGattCharacteristic.Builder builder) {
        // Passes the ORed masks straight through; a builder never given a property or permission
        // yields 0 for each.
        return createGattCharacteristic(builder.uuid, builder.properties, builder.permissions);
    }

    /**
     * Returns the core-package descriptor proxy type rather than BluetoothLeGattDescriptor,
     * matching the abstract factory below.
     */
    public BluetoothGattDescriptorProxy createGattDescriptor(BluetoothLeGattDescriptor.Builder builder) {
        return createGattDescriptor(builder.uuid, builder.permissions);
    }

    protected abstract BluetoothLeGattService createGattService(UUID uuid, int serviceType);

    protected abstract BluetoothLeGattCharacteristic createGattCharacteristic(UUID uuid,
                                                                              int properties,
                                                                              int permissions);

    protected abstract BluetoothGattDescriptorProxy createGattDescriptor(UUID uuid, int permissions);

}
