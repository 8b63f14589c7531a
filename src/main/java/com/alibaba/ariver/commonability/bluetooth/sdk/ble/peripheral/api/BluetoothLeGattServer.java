/*
 * Declares the abstract GATT server, the root of the profile tree that services, characteristics
 * and descriptors hang from. Concrete subclasses open and close the underlying server, add and
 * remove services with a callback reporting success, and report connections and MTU changes to the
 * listeners set here. The Android Context given at construction is kept for those subclasses
 * through getContext.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.BluetoothLeGattServerCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.GattProfileProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework.ProfileNode;

import java.util.List;
import java.util.UUID;

/**
 * A base class definition for a Bluetooth GATT Server.
 */
public abstract class BluetoothLeGattServer
        extends BluetoothLeGattServerCallback
        implements GattProfileProxy<BluetoothGattServer>, ProfileNode<BluetoothLeGattServer> {

    private Context context;

    /**
     * As the root it has no parent and always returns null, which ends any upward walk through
     * getParentNode.
     */
    @Override
    public BluetoothLeGattServer getParentNode() {
        return null;
    }

    /**
     * Ignored, so the root can never be attached beneath another node.
     */
    @Override
    public void setParentNode(BluetoothLeGattServer parentNode) {
        // do nothing
    }

    public abstract boolean openGattServer();

    public abstract void closeGattServer();

    public abstract void clearServices();

    public abstract void addService(BluetoothLeGattService service,
                                    OnServiceAddedCallback onServiceAddedCallback);

    public abstract boolean removeService(BluetoothLeGattService service);

    public abstract int getMTUSize(BluetoothDevice device);

    public abstract void setConnectionListener(OnConnectionListener connectionListener);

    public abstract void setMTUChangedListener(OnMTUChangedListener mtuChangedListener);

    public abstract List<BluetoothDevice> getConnectedDevices();

    protected BluetoothLeGattServer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A server has no UUID of its own, so null is returned.
     */
    @Override
    public UUID getUUID() {
        return null;
    }

}
