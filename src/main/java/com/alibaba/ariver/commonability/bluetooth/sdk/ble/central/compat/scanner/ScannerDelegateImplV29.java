/*
 * Adds a fine-location permission check on Android 10 and above on top of the preconditions
 * inherited from the Android 7.0 scanner delegate.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScanCallback;

/**
 * for Android10.0 and above(API LEVEL 29)
 * <p>
 * 需要定位权限
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class ScannerDelegateImplV29 extends ScannerDelegateImplV24 {

    ScannerDelegateImplV29(BluetoothAdapter adapter) {
        super(adapter);
    }

    @Override
    public int checkPrecondition(Context context) {
        int result = super.checkPrecondition(context);

        // The permission is checked only when the parent returned 0, so an earlier failure code
        // from the parent is returned unchanged.
        if (result == 0 && !checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return ScanCallback.SCAN_FAILED_LOCATION_PERMISSION_DENIED;
        }
        return result;
    }
}
