package com.alibaba.ariver.commonability.bluetooth.jsapi;

/**
 * The main process's side of the device cache BluetoothLeService asks for through RVRemoteUtils; the
 * container runs in the app's one process here, so it is only the name the call is addressed to.
 */
public class BluetoothLeScannerHandler {
}
