/*
 * Static device helpers: a hashed device identifier, a root check on two su binary paths,
 * navigation-bar presence and height lookups, and a click throttle. getDeviceId hashes through
 * md5, isRooted probes each path with canExecuteSu, and the throttle keeps one static timestamp
 * shared by every caller without synchronisation.
 */
package my.com.dorrevia.ewallet.lib.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/******************************************************************
 - Function :设备功能
 ******************************************************************/
public class TngDeviceUtils {

    //点击事件防抖（间隔时间）
    private static final int CLICK_INTERVAL = 1000;
    /**
     * Epoch milliseconds of the latest isFastClick call; starting at 0 lets the first call pass.
     */
    private static long lastClickTime = 0;



    public static String getDeviceId(Context context) {
        String deviceId = "";
        String androidId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        //序列号（sn）
        String sn = null;
        sn = Build.SERIAL;
        //拼装唯一码
        deviceId = androidId + sn;
        try {
            // If MD5 is unavailable, the unhashed concatenation is returned instead.
            deviceId = md5(deviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 将字符串转成MD5值
     *
     * @param string
     * @return
     */
    private static String md5(String string) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xFF makes the byte unsigned, and bytes below 0x10 get a leading zero
            // so each yields two hex digits, e.g. 0x0A becomes "0a", giving 32 characters in all.
            if ((hash[i] & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(hash[i] & 0xFF));
        }
        return hex.toString();
    }


    /**
     * 检查设备是否rooted.
     *
     * @return
     */
    public static boolean isRooted() {
        String binPath = "/system/bin/su";
        // A path counts only if the file exists and its listing shows an execute or setuid bit;
        // the second path is checked only when the first fails.
        if (new File(binPath).exists() && canExecuteSu(binPath)) {
            return true;
        }
        String xBinPath = "/system/xbin/su";
        if (new File(xBinPath).exists() && canExecuteSu(xBinPath)) {
            return true;
        }
        return false;
    }


    /**
     * 检查su程序是否可使用
     *
     * @param path 程序绝对路径
     * @return
     */
    private static boolean canExecuteSu(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String result = bufferedReader.readLine();
            if (result != null && result.length() >= 4) {
                // In a listing such as "-rwsr-xr-x", index 3 is the owner execute position, where
                // 's' means setuid and 'x' plain execute.
                char flag = result.charAt(3);
                return flag == 's' || flag == 'x';
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // The child process is destroyed on every path, including after an IOException.
                process.destroy();
            }
        }
        return false;
    }


    /**
     * 判断android设备是否有虚拟按键
     *
     * @param context
     * @return
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar boolean; if that resource is
        // absent, false stands.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The static SystemProperties.get is reached by reflection, so the receiver argument
            // is ignored. "1" forces false, "0" forces true, other values keep the resource
            // result, and reflection failures are swallowed.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }


    /**
     * 获取虚拟按键高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics point = new DisplayMetrics();
        int navigationBarHeight = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, point);
            // Real display height minus usable height, e.g. 2340 minus 2214 gives 126 pixels; any
            // reflection failure leaves 0.
            navigationBarHeight = point.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }



    /**
     * 防点击事件抖动
     *
     * @return
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        // True means at least 1000 ms passed since the previous call. The timestamp updates on
        // every call, rejected or not, so taps 500 ms apart after a first one keep returning false
        // until a gap of 1000 ms occurs.
        if (currentTime - lastClickTime >= CLICK_INTERVAL) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

}
