package com.alibaba.ariver.commonability.bluetooth.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/** What the page is told of a classic device (serialised with fastjson). */
public class BluetoothDeviceMirror {
    public String deviceId;
    public String name;
    public int RSSI;

    @SuppressLint("MissingPermission")
    public static BluetoothDeviceMirror createMirror(BluetoothDevice device) {
        BluetoothDeviceMirror mirror = new BluetoothDeviceMirror();
        mirror.deviceId = device.getAddress();
        mirror.name = device.getName();
        return mirror;
    }
}
