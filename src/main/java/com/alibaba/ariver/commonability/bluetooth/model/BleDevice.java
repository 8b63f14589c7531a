/*
 * Turns the platform's view of a BLE device into the flat object the page receives. One factory
 * works from a bare BluetoothDevice and leaves RSSI at 0 and advertisData null; the other works
 * from a scan result and fills every field.
 */
package com.alibaba.ariver.commonability.bluetooth.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeDevice;
import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothHelper;

/** What the page is told of a BLE device (serialised with fastjson). */
public class BleDevice {
    public String deviceId;
    public String name;
    public String localName;
    public int RSSI;
    public String advertisData;

    @SuppressLint("MissingPermission")
    public static BleDevice createBleDevice(BluetoothDevice device) {
        BleDevice bleDevice = new BleDevice();
        bleDevice.deviceId = device.getAddress();
        bleDevice.name = device.getName();
        bleDevice.localName = bleDevice.name;
        return bleDevice;
    }

    /**
     * advertisData is the scan record as uppercase hex, and an empty string when the scan gave no
     * record.
     */
    public static BleDevice convert(BluetoothLeDevice device) {
        BleDevice bleDevice = new BleDevice();
        bleDevice.deviceId = device.address;
        bleDevice.name = device.name;
        bleDevice.localName = device.name;
        bleDevice.RSSI = device.rssi;
        bleDevice.advertisData = BluetoothHelper.bytesToHexString(device.scanRecord);
        return bleDevice;
    }
}
