/*
 * Checks whether BLE can run on this device: permissions, adapter state, location services and
 * hardware support. checkPermission returns 0 when the permissions needed for the running Android
 * version and the app's target SDK are granted. Otherwise it returns one of the PERMISSION_
 * constants. The other checks are independent and can be called in any order.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

@Keep
public class PreConditionChecker {

    public static final String TAG = "PreConditionChecker";

    public static final int PERMISSION_ACCESS_COARSE_LOCATION = 0x02;
    public static final int PERMISSION_ACCESS_FINE_LOCATION = 0x03;
    public static final int PERMISSION_BLUETOOTH = 0x04;


    /**
     * Rules are tried newest first. With target SDK 31+ on Android 12+, all three Bluetooth
     * runtime permissions plus fine location are needed. On Android 10+ fine location alone is
     * needed, and on Android 6 to 9 either location permission is enough. Earlier versions get 0.
     */
    public static int checkPermission(Context context) {

        // An app targeting below 31 that runs on Android 12+ falls through to the Android 10 rule.
        if (enableBluetoothPermissionCheck(context) && Build.VERSION.SDK_INT >= 31) {
            boolean bluetoothPermission = checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    && checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    && checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE);
            boolean locationPermission = checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (bluetoothPermission && locationPermission) {
                return 0;
            }
            // A missing permission in this branch, whether Bluetooth or location, reports
            // PERMISSION_ACCESS_FINE_LOCATION.
            return PERMISSION_ACCESS_FINE_LOCATION;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if (checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return 0;
            }
            return PERMISSION_ACCESS_FINE_LOCATION;
        }

        // From Android 6 on, either coarse or fine location is enough
        if (Build.VERSION.SDK_INT >= 23 && !checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return PERMISSION_ACCESS_COARSE_LOCATION;
        }

        return 0;
    }


    protected static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * check if enable bluetooth permission check
     */
    public static boolean enableBluetoothPermissionCheck(Context context) {
        // A null context or missing application info counts as not targeting Android 12, which
        // sends checkPermission to the older location rules.
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo == null) {
            return false;
        }
        return applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        // Only STATE_ON counts, so an adapter that is turning on or off reports false.
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    public static boolean isGPSEnabled(Context context) {
        // Below Android 6 the location setting is not checked and counts as on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // A missing setting reads as LOCATION_MODE_OFF and so reports disabled.
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isSupported(Context context) {
        // A null context or package manager reports unsupported instead of throwing.
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

}
