/*
 * Filter for scan results that matches a device when its address, its name or one of its service
 * UUIDs equals the filter's value, checked in that order. Filters are made through Builder, which
 * logs its settings, and ScanCallbackWrapper calls matches for each scan result.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.fastjson.JSON;

/**
 * 广播过滤条件
 * 过滤规则，满足以下任一条件即匹配
 * 1.设备地址btDevice.address = deviceAddress
 * 2.设备名btDevice.name = deviceName
 * 3.设备服务UUID btDevice.getUuids() serviceUUID
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScannerFilter {

    private String name;
    private String address;
    private String serviceUUID;

    private ScannerFilter(Builder builder) {
        this.name = builder.deviceName;
        this.address = builder.deviceAddress;
        this.serviceUUID = builder.serviceUuid;
    }

    /**
     * False when the device reports no UUIDs or the filter has none. Otherwise the string is
     * parsed once by BluetoothUtils and compared by ParcelUuid.equals.
     */
    private boolean matchesUuid(ParcelUuid[] uuids, String uuid) {
        if (uuids == null || TextUtils.isEmpty(uuid)) {
            return false;
        }
        ParcelUuid targetUuid = BluetoothUtils.getParcelUuidFromString(uuid);
        for (ParcelUuid parcelUuid : uuids) {
            if (parcelUuid.equals(targetUuid)) {
                return true;
            }
        }
        return false;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public boolean matches(BluetoothDevice btDevice) {
        if (btDevice == null) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so a filter with no address set matches any
        // device whose getAddress returns null.
        if (TextUtils.equals(address, btDevice.getAddress())) {
            return true;
        }
        // The same null rule holds for names: a filter without a name matches every device that
        // reports a null name.
        if (TextUtils.equals(name, btDevice.getName())) {
            return true;
        }
        if (matchesUuid(btDevice.getUuids(), serviceUUID)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the public getters, giving address, name and serviceUUID.
        return JSON.toJSONString(this);
    }

    public static class Builder {

        private String deviceName;

        private String deviceAddress;

        private String serviceUuid;

        /**
         * Logs the builder's three values, then copies them into a new filter. Later setter calls
         * do not change filters that are already built.
         */
        public ScannerFilter build() {
            BluetoothLogger.d("ScannerFilter.Builder", toString());
            return new ScannerFilter(this);
        }

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setServiceUUID(String uuid) {
            this.serviceUuid = uuid;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return "[" + "deviceName=" + deviceName + ", deviceAddress=" + deviceAddress + ", mUuid=" + serviceUuid + "]";
        }
    }
}
