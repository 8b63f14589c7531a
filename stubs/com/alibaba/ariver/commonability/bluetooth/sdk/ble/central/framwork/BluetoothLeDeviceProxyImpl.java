// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api.CharacteristicListener;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.connector.ConnectorCompatDelegate;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One remote device over Android's BluetoothGatt; its events go to the dispatcher given. It connects through
 * the SDK's ConnectorCompatDelegate and keeps its state in the SDK's ConnectionState.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeDeviceProxyImpl implements BluetoothLeDeviceProxy {
    /** The client characteristic configuration descriptor, written to subscribe. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothDevice device;
    private final BluetoothGattCallbackProxy callback;
    private final BluetoothGattProfile profile;
    private final ConnectionState connectionState;
    private final Map<UUID, CharacteristicListener> characteristicListeners = new ConcurrentHashMap<>();
    private BluetoothGatt gatt;
    private ConnectionListener connectionListener;

    BluetoothLeDeviceProxyImpl(Context context, BluetoothDevice device, BluetoothGattCallbackProxy callback) {
        this.context = context;
        this.device = device;
        this.callback = callback;
        this.profile = new BluetoothGattProfile(this);
        this.connectionState = new ConnectionState(device);
        callback.addBluetoothGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                connectionState.update(newState == BluetoothProfile.STATE_CONNECTED ? ConnectionState.CONNECTED
                        : newState == BluetoothProfile.STATE_DISCONNECTED ? ConnectionState.DISCONNECT
                        : ConnectionState.CONNECTING, status);
                ConnectionListener listener = connectionListener;
                if (listener != null) {
                    listener.onConnectionChanged(newState == BluetoothProfile.STATE_CONNECTED);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                CharacteristicListener listener = characteristicListeners.get(characteristic.getUuid());
                if (listener != null) {
                    listener.onCharacteristicChanged(characteristic);
                }
            }
        });
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public BluetoothGattProfile getGattProfile() {
        return profile;
    }

    void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    @Override
    public BluetoothDevice getRemoteDevice() {
        return device;
    }

    @Override
    public boolean connect() {
        if (gatt != null) {
            return gatt.connect();
        }
        connectionState.update(ConnectionState.CONNECTING);
        gatt = ConnectorCompatDelegate.create(context).connectGatt(device, callback);
        if (gatt == null) {
            connectionState.update(ConnectionState.FAILURE);
        }
        return gatt != null;
    }

    @Override
    public boolean disconnect() {
        if (gatt == null) {
            return false;
        }
        gatt.disconnect();
        return true;
    }

    void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public boolean discoverServices() {
        return gatt != null && gatt.discoverServices();
    }

    @Override
    public BluetoothGattProfile refreshProfile() {
        profile.refreshServiceProfile(gatt);
        return profile;
    }

    @Override
    public boolean readCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        BluetoothGattCharacteristic characteristic = profile.getCharacteristic(serviceUUID, characteristicUUID);
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    @Override
    public boolean writeCharacteristic(int writeType, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        BluetoothGattCharacteristic characteristic = profile.getCharacteristic(serviceUUID, characteristicUUID);
        if (gatt == null || characteristic == null) {
            return false;
        }
        if (writeType != 0) {
            characteristic.setWriteType(writeType);
        }
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    @Override
    public boolean setNotification(UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID, boolean enable,
                                   CharacteristicListener listener) {
        BluetoothGattCharacteristic characteristic = profile.getCharacteristic(serviceUUID, characteristicUUID);
        if (gatt == null || characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        if (enable && listener != null) {
            characteristicListeners.put(characteristicUUID, listener);
        } else {
            characteristicListeners.remove(characteristicUUID);
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID != null ? descriptorUUID : CLIENT_CONFIG);
        if (descriptor == null) {
            return false;
        }
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        descriptor.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    @Override
    public boolean readRemoteRssi() {
        return gatt != null && gatt.readRemoteRssi();
    }

    @Override
    public boolean requestMtu(int mtu) {
        return gatt != null && gatt.requestMtu(mtu);
    }
}
