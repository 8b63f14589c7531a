/*
 * Queries the package manager and activity manager for this app's version, package name and
 * process name, and for whether other packages are installed. Both version getters share
 * getPackageInfo2 and fall back to "" or -1 when it returns null.
 */
package my.com.dorrevia.ewallet.lib.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/******************************************************************
 - Function :包相关信息查询
 ******************************************************************/
public class TngPackageUtils {

    private static PackageManager getPackageManager(Context ctx) {
        return ctx.getPackageManager();
    }

    /**
     * Synchronised on the class; looks up the application's own package with no extra flags and
     * maps any exception to null.
     */
    private static synchronized PackageInfo getPackageInfo2(Context ctx) {
        try {
            PackageManager pm = getPackageManager(ctx);
            return pm.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取版本名
     *
     * @param ctx
     * @return
     */
    public static String getVersionName(Context ctx) {
        String result = "";
        PackageInfo pi = getPackageInfo2(ctx);
        if (pi != null) {
            result = pi.versionName;
        }
        return result;
    }

    /**
     * 获取APK版本编号
     *
     * @param ctx
     * @return
     */
    public static int getVersionCode(Context ctx) {
        // -1 marks that package info could not be read; the value comes from the int versionCode
        // field.
        int code = -1;
        PackageInfo pi = getPackageInfo2(ctx);
        if (pi != null) {
            code = pi.versionCode;
        }
        return code;
    }

    /**
     * 获取SDK版本
     *
     * @return
     */
    public static int getSdkVersion() {
        int version = 0;
        try {
            // Converts SDK_INT to text and back, so the result equals SDK_INT; 0 remains only if
            // parsing fails.
            String sysVersion = android.os.Build.VERSION.SDK_INT + "";
            version = Integer.valueOf(sysVersion);
        } catch (NumberFormatException nfe) {
        }
        return version;
    }

    /**
     * 获取当前包名
     *
     * @param ctx
     * @return
     */
    public static String getPackageName2(Context ctx) {
        String pkgName = ctx.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            // Falls back to the hard-coded package name only when the context reports an empty or
            // null one.
            pkgName = "my.com.dorrevia.ewallet";
        }
        return pkgName;
    }

    public static String getProcessName(Context context, int pid) {
        String name = null;
        // Returns null when the context, the activity manager or the process list is missing, or
        // when no running process has the pid; the first match wins.
        if (context != null) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos =
                        activityManager.getRunningAppProcesses();
                if (runningAppProcessInfos != null) {
                    for (Iterator<ActivityManager.RunningAppProcessInfo> iterator =
                         runningAppProcessInfos.iterator(); iterator.hasNext(); ) {
                        ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                        if (appProcess != null && appProcess.pid == pid) {
                            name = appProcess.processName;
                            break;
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * if package installed
     *
     * @param context
     * @param pckName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String pckName) {
        try {
            PackageManager manager = context.getPackageManager();
            // Only NameNotFoundException means not installed; any other exception from the lookup
            // propagates to the caller.
            manager.getPackageInfo(pckName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * if any of the package installed
     *
     * @param context
     * @param packNames packages
     * @return true if any of the package installed, false otherwise
     */
    public static boolean isAnyPackageInstalled(Context context, List<String> packNames) {
        boolean isInstalled = false;
        if (packNames != null) {
            // A null or empty list gives false; null names are skipped, and the scan stops at the
            // first installed package.
            for (String pckName : packNames) {
                if (pckName != null && isPackageInstalled(context, pckName)) {
                    isInstalled = true;
                    break;
                }
            }
        }

        return isInstalled;
    }
}
