/*
 * Reports device facts and caches the results in static fields: a ROM build string, whether a file
 * named su exists in one of nine fixed directories, and whether fingerprint hardware is detected.
 * The int caches hold -1 until computed, and the string cache holds null.
 */
package com.zenletra.core.env.utils;

import android.annotation.SuppressLint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.zenletra.core.env.enviorment.EnvironmentCompat;

import java.io.File;

public class DeviceUtil {

    private static int rootedState = -1;
    private static int fpHardwareState = -1;
    private static String oemRomInfo;

    /**
     * Returns 1 at the first directory that holds a file named checkPath, else 0; e.g. su present
     * only in /system/xbin/ ends the scan at the third entry.
     */
    private static int findInSystemPaths(String checkPath) {
        String[] suPaths = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/", "/data/local/tmp/"};
        boolean result = false;
        for (String suPath : suPaths) {
            File checkFile = new File((suPath + checkPath));
            if (checkFile.exists()) {
                result = true;
                break;
            }
        }
        return result ? 1 : 0;
    }

    public static String getOEMRomInfo() {
        if (null != oemRomInfo) {
            return oemRomInfo;
        }
        // Both manufacturer names are matched ignoring case and get the incremental build value;
        // all other devices get the display build string.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("redmi")) {
            oemRomInfo = Build.VERSION.INCREMENTAL;
        } else {
            oemRomInfo = Build.DISPLAY;
        }
        return oemRomInfo;
    }

    public static int isDeviceRooted() {
        if (-1 != rootedState) {
            return rootedState;
        }
        // Preset to 0 so that an exception during the scan still caches 0 rather than -1.
        rootedState = 0;
        try {
            rootedState = findInSystemPaths("su");
        } catch (Exception e) {
        }
        return rootedState;
    }

    /**
     * 检测指纹硬件是否可用，结果会被缓存
     */
    @SuppressLint("MissingPermission")
    public static boolean isKmFpHardwareDetected() {
        Boolean ret = Boolean.FALSE;
        if (fpHardwareState >= 0) {
            return fpHardwareState == 1;
        }
        // Below API 23 this returns false without caching, so every such call repeats the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return ret;
        }
        EnvironmentCompat.getInstance();
        FingerprintManager fpManager = (FingerprintManager) EnvironmentCompat.getContext().getSystemService("fingerprint");
        if (null != fpManager && fpManager.isHardwareDetected()) {
            ret = Boolean.TRUE;
            fpHardwareState = 1;
        } else {
            fpHardwareState = 0;
        }
        return ret;
    }

}
