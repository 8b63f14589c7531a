// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api;

import android.bluetooth.BluetoothDevice;

/** Gets each device a BLE scan finds, with its signal strength and advertisement, or the scan's failure. */
public interface BluetoothLeScanCallback extends ScanCallback<BluetoothDevice> {
    void onScanFailed(int errorCode);
}
