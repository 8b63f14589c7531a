/*
 * Defines the abstract descriptor node, the leaf of the GATT profile tree, whose parent link
 * points to the owning characteristic. Subclasses supply value storage and the callback hook. The
 * nested Builder collects a UUID and a permission mask for BluetoothLePeripheral to turn into a
 * descriptor.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothGattDescriptor;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.BluetoothLeGattServerCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.GattProfileProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.ProfileNode;

import java.util.UUID;

/**
 * A base class definition for a Bluetooth GATT Descriptor.
 */
public abstract class BluetoothLeGattDescriptor
        extends BluetoothLeGattServerCallback
        implements GattProfileProxy<BluetoothGattDescriptor>, ProfileNode<BluetoothLeGattCharacteristic> {

    /**
     * Owning characteristic; while it stays null, the descriptor is detached from any service or
     * server.
     */
    private BluetoothLeGattCharacteristic parentNode;

    @Override
    public BluetoothLeGattCharacteristic getParentNode() {
        return parentNode;
    }

    @Override
    public void setParentNode(BluetoothLeGattCharacteristic parentNode) {
        this.parentNode = parentNode;
    }

    public abstract void setDescriptorCallback(DescriptorCallback descriptorCallback);

    public abstract byte[] getValue();

    public abstract boolean setValue(byte[] value);

    protected BluetoothLeGattDescriptor(UUID uuid, int permission) {}

    public static class Builder {

        UUID uuid;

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
         * Permission flags are ORed into the mask, so repeated calls add to it and passing 0
         * changes nothing.
         */
        public Builder permission(int permission) {
            this.permissions |= permission;
            return this;
        }

    }

}
