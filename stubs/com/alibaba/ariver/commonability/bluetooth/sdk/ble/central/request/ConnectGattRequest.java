// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothGattProfile;

/** Connects, then discovers the services; answers the device's profile. */
public class ConnectGattRequest extends GattRequest<BluetoothGattProfile> {
    private BluetoothLeDeviceProxy device;

    private ConnectGattRequest(Builder builder) {
        // The dispatcher's timeout covers the connection and the discovery after it.
        setTimeout(builder.connectTimeout + builder.discoveryTimeout);
    }

    @Override
    protected String method() {
        return "connectGatt";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        this.device = device;
        if (!device.connect()) {
            onDeliverResponse(new SystemException("connectGatt failed"));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (!device.discoverServices()) {
                onDeliverResponse(new SystemException("discoverServices failed"));
            }
            return;
        }
        super.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onDeliverResponse(device.refreshProfile());
        } else {
            onDeliverResponse(new SystemException("discoverServices failed#status=" + status));
        }
    }

    public static class Builder {
        private long connectTimeout;
        private long discoveryTimeout;

        public static Builder create() {
            return new Builder();
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setDiscoveryTimeout(long discoveryTimeout) {
            this.discoveryTimeout = discoveryTimeout;
            return this;
        }

        public ConnectGattRequest build() {
            return new ConnectGattRequest(this);
        }
    }
}
