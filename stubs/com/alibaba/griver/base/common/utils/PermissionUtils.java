// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.permission.IPermissionRequestCallback;
import com.alibaba.griver.base.common.env.GriverEnv;

/**
 * Runtime permissions of the container. No container activity asks the user here, so a request is
 * answered with what the app holds now.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(String[] permissions) {
        if (GriverEnv.getApplicationContext() == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(GriverEnv.getApplicationContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(String[] permissions, int requestCode, IPermissionRequestCallback callback) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = hasPermission(new String[]{permissions[i]})
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (callback != null) {
            callback.onRequestPermissionResult(requestCode, permissions, results);
        }
    }

    /** The same check under the name the video saver calls. */
    public static boolean positivePermissionsResult(int[] grantResults) {
        return positivePermissionResult(grantResults);
    }

    public static boolean positivePermissionResult(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
