package com.alibaba.ariver.commonability.bluetooth.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/** Opens the classic socket a SocketParam asks for (SocketParam.Builder maps every type to RFCOMM or SCO). */
public class BluetoothMethodRouter {

    @SuppressLint("MissingPermission")
    public static BluetoothSocket createBluetoothSocket(BluetoothDevice device, SocketParam param) throws IOException {
        if (param.type != BluetoothSocket.TYPE_RFCOMM || param.uuid == null) {
            return null;
        }
        return param.auth || param.encrypt
                ? device.createRfcommSocketToServiceRecord(param.uuid)
                : device.createInsecureRfcommSocketToServiceRecord(param.uuid);
    }
}
