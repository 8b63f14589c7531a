/*
 * Holds the result codes used by scanner delegates, and a result callback whose device type T
 * arrives with the signal strength and raw advertising bytes.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public interface ScanCallback<T> {
    int SCAN_SUCCESS = 0;
    int SCAN_FAILED_NOT_SUPPORT_BLUETOOTH = 1;
    int SCAN_FAILED_BLUETOOTH_OFF = 2;
    int SCAN_FAILED_LOCATION_PERMISSION_DENIED = 3;
    int SCAN_FAILED_GPS_DISABLED = 4;
    int SCAN_FAILED_UNKNOWN = 5;

    void onScanResult(T device, int rssi, byte[] scanRecord);
}
