/*
 * Defines the scanning contract (precondition check, start, stop and destroy) and picks one
 * process-wide implementation by SDK level. A scan is started and stopped with the same caller
 * callback, and destroy is meant to follow stopScan to release anything still registered.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;

import java.util.List;

/**
 * ScanDelegate
 */
public abstract class ScannerCompatDelegate {

    /**
     * Cached after the first create call; later calls return it without reading the SDK level or
     * the default adapter again.
     */
    private static ScannerCompatDelegate instance;


    public static ScannerCompatDelegate create() {
        if (instance != null) {
            return instance;
        }
        // May be null on hardware without Bluetooth; the shown implementations then return early
        // from startScan and stopScan.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Tested from newest to oldest. For example, SDK 26 fails the Q test and passes the N
        // test, so it gets the V24 class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            instance = new ScannerDelegateImplV29(bluetoothAdapter);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            instance = new ScannerDelegateImplV24(bluetoothAdapter);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            instance = new ScannerDelegateImplV23(bluetoothAdapter);
        } else {
            instance = new ScannerDelegateImplV21(bluetoothAdapter);
        }
        return instance;
    }

    /**
     * 开始扫描
     */
    public abstract void startScan(Context context, List<ScannerFilter> filters, BluetoothLeScanCallback callback);


    /**
     * 停止扫描
     */
    public abstract void stopScan(BluetoothLeScanCallback callback);

    /**
     * Returns 0 if the scanning preconditions are satisfied, otherwise an error code.
     */
    public abstract int checkPrecondition(Context context);

    /**
     * Destroy this delegate after {@link #stopScan} and
     * clean internal states if any.
     */
    public abstract void destroy();
}
