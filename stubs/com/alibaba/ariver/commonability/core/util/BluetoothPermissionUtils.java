// Stand-in for the Ariver common-ability module (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The runtime bluetooth permissions of Android 12 and later. */
public final class BluetoothPermissionUtils {
    private BluetoothPermissionUtils() {
    }

    /** The bluetooth permissions are asked at run time only from Android 12 on, for apps that target it. */
    public static boolean enableBluetoothPermissionCheck(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S;
    }

    public static boolean hasSelfPermissions(Context context) {
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }
}
