/*
 * Adds the location checks used for BLE scanning from SDK 23. checkConditions sets
 * CONDITION_LOCATION_PERMISSION when a location permission is missing and CONDITION_GPS_STATE when
 * location mode is off, so a result of 0 means both are satisfied. It also asks the scanner to
 * report every matching advertisement.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

@RequiresApi(23)
public class ScannerDelegateImplV23 extends ScannerDelegateImplV21 {

    ScannerDelegateImplV23(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    // returns true when the permission is NOT granted
    protected static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any location mode other than OFF counts as enabled, not only GPS; a missing setting reads as
     * OFF.
     */
    protected static boolean isGpsEnabled(Context context) {
        int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
            return false;
        }
        return true;
    }

    @Override
    public int checkConditions(@NonNull Context context) {
        int conditions = 0;
        // If either coarse or fine location is missing, the permission bit is raised.
        if (checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            || checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            conditions |= CONDITION_LOCATION_PERMISSION;
        }
        if (!isGpsEnabled(context)) {
            conditions |= CONDITION_GPS_STATE;
        }
        return conditions;
    }


    /**
     * Same low-latency mode as the parent, plus an explicit all-matches callback type.
     */
    @Override
    protected ScanSettings createDefaultScanSettings() {
        return new ScanSettings.Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
    }
}
