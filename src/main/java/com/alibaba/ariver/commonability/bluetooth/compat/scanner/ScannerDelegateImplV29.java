/*
 * Works like the SDK 24 delegate, except that checkConditions raises the permission bit only when
 * fine location is missing. Coarse location is not checked.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(29)
public class ScannerDelegateImplV29 extends ScannerDelegateImplV24 {

    ScannerDelegateImplV29(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    @Override
    public int checkConditions(@NonNull Context context) {
        int conditions = 0;
        // A granted coarse permission alone does not clear the bit here.
        if (ScannerDelegateImplV23.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            conditions |= CONDITION_LOCATION_PERMISSION;
        }
        if (!ScannerDelegateImplV23.isGpsEnabled(context)) {
            conditions |= CONDITION_GPS_STATE;
        }
        return conditions;
    }
}
