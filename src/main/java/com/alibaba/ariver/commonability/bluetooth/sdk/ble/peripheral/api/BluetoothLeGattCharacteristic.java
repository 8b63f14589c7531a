/*
 * Defines the abstract characteristic node of a GATT profile tree. It sits below a
 * BluetoothLeGattService through its parent link and holds descriptors added under it. It declares
 * the value, callback and notification operations that concrete subclasses carry out. Its nested
 * Builder gathers a UUID plus property and permission bit masks, which BluetoothLePeripheral reads
 * to build an instance.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.BluetoothLeGattServerCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.GattProfileProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.ProfileNode;

import java.util.List;
import java.util.UUID;

/**
 * A base class definition for a Bluetooth GATT Characteristic.
 */
public abstract class BluetoothLeGattCharacteristic
        extends BluetoothLeGattServerCallback
        implements GattProfileProxy<BluetoothGattCharacteristic>, ProfileNode<BluetoothLeGattService> {

    /**
     * Owning service, null until setParentNode is called; GattServerResponse climbs this link to
     * reach the server, so a detached characteristic resolves no server.
     */
    private BluetoothLeGattService parentNode;

    @Override
    public BluetoothLeGattService getParentNode() {
        return parentNode;
    }

    @Override
    public void setParentNode(BluetoothLeGattService parentNode) {
        this.parentNode = parentNode;
    }

    public abstract boolean addDescriptor(BluetoothLeGattDescriptor descriptor);

    public abstract void setCharacteristicCallback(CharacteristicCallback characteristicCallback);

    public abstract List<BluetoothDevice> getNotificationDevices();

    public abstract boolean notifyCharacteristicChanged(BluetoothDevice device);

    public abstract byte[] getValue();

    public abstract boolean setValue(byte[] value);

    protected BluetoothLeGattCharacteristic(UUID uuid, int property, int permission) {}

    public static class Builder {

        UUID uuid;

        int properties = 0;

        int permissions = 0;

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
         * Bits are ORed in, so calls accumulate: properties(PROPERTY_READ) then
         * properties(PROPERTY_NOTIFY) leaves both flags set, and nothing here clears a flag once
         * set.
         */
        public Builder properties(int properties) {
            this.properties |= properties;
            return this;
        }

        public Builder permission(int permission) {
            // Same OR accumulation as properties; passing 0 leaves the mask unchanged.
            this.permissions |= permission;
            return this;
        }

    }

}
