/*
 * Picks one BLE scanning delegate per process by Android SDK level and keeps it in a static field,
 * so every caller shares the same scan bookkeeping. Callers pass their own LeScanCallback to
 * startScan and stopScan, check checkConditions before scanning, and call destroy to stop all
 * scans.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import java.util.List;

public abstract class ScannerCompatDelegate {
    /**
     * Bit flags combined with OR in checkConditions results; each uses its own bit, so the two can
     * be tested separately.
     */
    public static final int CONDITION_LOCATION_PERMISSION = 0b01;
    public static final int CONDITION_GPS_STATE = 0b10;
    private static ScannerCompatDelegate instance = null;

    public ScannerCompatDelegate() {
    }

    public abstract int checkConditions(Context context);

    public abstract boolean startScan(List<ScannerFilter> deviceFilters,
                                      BluetoothAdapter.LeScanCallback callback);

    public abstract void stopScan(BluetoothAdapter.LeScanCallback callback);

    public abstract void destroy();

    /**
     * Only the first call's adapter is used; later calls return the cached instance whatever
     * adapter they pass.
     */
    public static ScannerCompatDelegate getInstance(BluetoothAdapter bluetoothAdapter) {
        if (instance != null) {
            return instance;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            instance = new ScannerDelegateImplV29(bluetoothAdapter);
        } else if (Build.VERSION.SDK_INT >= 24) {
            instance = new ScannerDelegateImplV24(bluetoothAdapter);
        } else if (Build.VERSION.SDK_INT >= 23) {
            instance = new ScannerDelegateImplV23(bluetoothAdapter);
        } else {
            instance = new ScannerDelegateImplV21(bluetoothAdapter);
        }

        return instance;
    }
}
