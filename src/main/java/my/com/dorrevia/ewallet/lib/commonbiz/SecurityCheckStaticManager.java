/*
 * Checks locally whether a su binary exists in common system directories and hands the outcome to
 * a callback as a JailBrokenDetectResult carrying localized alert text. The check runs unless the
 * value for key security_check_static is "OFF", so an empty or missing value leaves it on. A
 * single instance is created lazily under a class lock. The static notRooted flag remembers a
 * clean result, so later calls return without any callback.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

import android.content.Context;
import android.text.TextUtils;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;

import java.io.File;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.repeak.result.JailBrokenDetectResult;

public class SecurityCheckStaticManager {
    public static final String rootedAlertTitle = "Jailbroken/Rooted Device Detected";
    public static final String rootedAlertMessage = "We have enhanced our security features to protect your TNG eWallet. Please change your device settings or log in with a non-Jailbroken/Rooted device.";
    private static String appPackageName;
    private static SecurityCheckStaticManager instance;
    private static boolean notRooted;

    static {
        appPackageName = "my.com.dorrevia.ewallet";
    }

    private SecurityCheckStaticManager() {
    }

    private boolean isStaticCheckEnabled() {
        String staticCheckConfig = AMCSConfigCenterUtilsKt.getStringConfig("security_check_static");
        if (TextUtils.equals("OFF", staticCheckConfig)) {
            return false;
        } else {
            return true;
        }
    }

    public static SecurityCheckStaticManager getInstance() {
        if (instance == null) {
            synchronized (SecurityCheckStaticManager.class) {
                if (instance == null) {
                    instance = new SecurityCheckStaticManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true at the first directory holding su, for example after two probes if
     * /system/xbin/su exists; any exception ends the scan and counts as not rooted.
     */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }

        return false;
    }

    public void initSecurityCheckStatic(Context context, ISecurityCheckStaticCallback callback) {
        if (notRooted) {
            return;
        }

        if (isStaticCheckEnabled() == false) {
            return;
        }

        boolean rooted = isRooted();
        // Set before the callback; a rooted result leaves it false, so the next call scans again.
        notRooted = !rooted;

        JailBrokenDetectResult result = new JailBrokenDetectResult();
        result.success = true;
        result.setCheckStatusFlag(rooted);
        // The constants are passed as the default text for each copywriting key.
        result.setStatusTitle(MultilingualHelper.instance.getCopyWritingString("base.jail.break.root.alert.title", rootedAlertTitle));
        result.setStatusMessage(MultilingualHelper.instance.getCopyWritingString("base.jail.break.root.alert.message", rootedAlertMessage));
        if (callback != null) {
            callback.onSecurityCheckStaticResult(result);
        }
    }

    interface ISecurityCheckStaticCallback {
        void onSecurityCheckStaticResult(JailBrokenDetectResult result);
    }
}
