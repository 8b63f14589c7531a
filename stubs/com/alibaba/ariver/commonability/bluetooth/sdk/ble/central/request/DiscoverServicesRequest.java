// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothGattProfile;

/** Discovers the services, trying again as many times as the builder says; answers the profile. */
public class DiscoverServicesRequest extends GattRequest<BluetoothGattProfile> {
    private BluetoothLeDeviceProxy device;
    private int retries;

    private DiscoverServicesRequest(Builder builder) {
        this.retries = builder.retryDiscoveryServices;
        setTimeout(builder.discoveryTimeout);
    }

    @Override
    protected String method() {
        return "discoverServices";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        this.device = device;
        if (!device.discoverServices()) {
            onDeliverResponse(new SystemException("discoverServices failed"));
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onDeliverResponse(device.refreshProfile());
        } else if (retries-- > 0 && device.discoverServices()) {
            return;
        } else {
            onDeliverResponse(new SystemException("discoverServices failed#status=" + status));
        }
    }

    public static class Builder {
        private long discoveryTimeout;
        private int retryDiscoveryServices;

        public static Builder create() {
            return new Builder();
        }

        public Builder setDiscoveryTimeout(long discoveryTimeout) {
            this.discoveryTimeout = discoveryTimeout;
            return this;
        }

        public Builder setRetryDiscoveryServices(int retryDiscoveryServices) {
            this.retryDiscoveryServices = retryDiscoveryServices;
            return this;
        }

        public DiscoverServicesRequest build() {
            return new DiscoverServicesRequest(this);
        }
    }
}
