/*
 * Holds a snapshot of one scanned device: its address, name, signal strength, conversion time and
 * raw advertisement, with the advertisement left out of JSON output. Equality and hashing use only
 * the address, so repeated sightings of one device count as the same entry. Natural ordering puts
 * stronger signals first.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

public class BluetoothLeDevice implements Comparable<BluetoothLeDevice> {

    /**
     * 蓝牙设备mac地址
     */
    public String address;
    /**
     * 蓝牙设备名
     */
    public String name;
    /**
     * 发现设备时的信号强度
     */
    public int rssi;
    /**
     * 获取到设备的时间戳
     */
    public long timeStamp;
    /**
     * 广播数据包
     */
    @JSONField(serialize = false)
    public byte[] scanRecord;

    /**
     * Returns null for a null device. timeStamp is the time of this conversion, not a time taken
     * from the scan itself.
     */
    public static BluetoothLeDevice convert(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        if (bluetoothDevice == null) {
            return null;
        }

        BluetoothLeDevice device = new BluetoothLeDevice();
        device.address = bluetoothDevice.getAddress();
        device.name = bluetoothDevice.getName();
        device.rssi = rssi;
        device.timeStamp = System.currentTimeMillis();
        device.scanRecord = scanRecord;

        return device;
    }

    @Override
    public boolean equals(Object obj) {
        // A device whose address is null equals nothing, including itself.
        return address != null && address.equals(((BluetoothLeDevice) obj).address);
    }

    @Override
    public int hashCode() {
        // Uses the same address as equals, so equal devices hash alike.
        return address.hashCode();
    }

    @Override
    public int compareTo(@NonNull BluetoothLeDevice another) {
        // Devices with a stronger rssi sort first. Equal rssi values are ordered by timestamp,
        // newest first.
        int rssiDiffer = Integer.compare(another.rssi, this.rssi);
        // Example: if this.rssi is -70 and another.rssi is -50, compare(-50, -70) is positive, so
        // this device sorts after the stronger one.
        if (rssiDiffer != 0) {
            return rssiDiffer;
        }
        return Long.compare(another.timeStamp, this.timeStamp);
    }
}
