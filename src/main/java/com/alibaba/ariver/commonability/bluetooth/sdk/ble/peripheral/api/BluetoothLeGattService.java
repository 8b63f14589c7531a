/*
 * Declares the abstract GATT service node, which hangs below a BluetoothLeGattServer and collects
 * characteristics through addCharacteristic. Its nested Builder records a UUID and a service type
 * that BluetoothLePeripheral passes on to the concrete subclass. The class requires API level 18
 * or higher.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothGattService;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.BluetoothLeGattServerCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.GattProfileProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.ProfileNode;

import java.util.UUID;

/**
 * A base class definition for a Bluetooth GATT Service.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BluetoothLeGattService
        extends BluetoothLeGattServerCallback
        implements GattProfileProxy<BluetoothGattService>, ProfileNode<BluetoothLeGattServer> {

    /**
     * Owning server; null until setParentNode is called, so lookups from nodes below stop here
     * without a server.
     */
    private BluetoothLeGattServer parentNode;

    @Override
    public BluetoothLeGattServer getParentNode() {
        return parentNode;
    }

    @Override
    public void setParentNode(BluetoothLeGattServer parentNode) {
        this.parentNode = parentNode;
    }

    public abstract boolean addCharacteristic(BluetoothLeGattCharacteristic characteristic);

    protected BluetoothLeGattService(UUID uuid, int serviceType) {}

    public static class Builder {

        UUID uuid;

        int serviceType = 0;

        @Deprecated
        private Builder() {}

        public static Builder create() {
            return new Builder();
        }

        public Builder uuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Unlike the flag setters on the other builders, this replaces the previous value; it
         * stays 0 if never called.
         */
        public Builder serviceType(int serviceType) {
            this.serviceType = serviceType;
            return this;
        }

    }

}
