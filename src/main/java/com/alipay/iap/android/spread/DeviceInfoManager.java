/*
 * Collects device, locale, storage, battery and clipboard facts from Android system services and
 * returns them as strings for the spread flow. A single lazily created instance holds the
 * application Context, so init must run before any method that reads resources, system services,
 * the battery broadcast or the utdid; the language, time zone, model, OS version, CPU and storage
 * getters do not touch the context. Storage and RAM byte counts all pass through formatSize. Two
 * digests built with SpreadUtil.Sha1Hash combine display values and locale values into fixed
 * strings. The clipboard helpers read the first clip item, split it on "###" into a token and a
 * user identity, and can blank the clipboard afterwards.
 */
package com.alipay.iap.android.spread;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.spread.util.SpreadUtil;
import com.ta.utdid2.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stateless apart from the stored context and the device-info version string, so every getter
 * reads the system afresh on each call.
 */
public class DeviceInfoManager {

    private static final String LOG_TAG = "DeviceInfoManager";

    private static final String SEPARATOR = "&";

    private Context context;

    /**
     * Defaults to "1.0" and changes only through setDeviceInfoVersion; it is not part of either
     * hash string.
     */
    private String deviceInfoVersion = "1.0"; //设备信息版本


    private DeviceInfoManager() {
    }

    /**
     * Holder idiom: INSTANCE is created once by class initialization, on the first getInstance
     * call.
     */
    private static class DeviceInfoHolder {
        private static DeviceInfoManager INSTANCE = new DeviceInfoManager();
    }

    public static DeviceInfoManager getInstance() {
        return DeviceInfoHolder.INSTANCE;
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity; until this runs, context is null and context-based getters throw
        // NullPointerException.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取设备语言
     *
     * @return
     */
    public String getLanguage() {
        String language = Locale.getDefault().toString();
        // Locale.toString gives forms like "zh_CN", which become "zh-CN"; a language-only value
        // such as "en" has no underscore and is returned as is.
        if (!TextUtils.isEmpty(language) && language.contains("_")) {
            language = language.replace("_", "-");
        }
        return language;
    }

    /**
     * 获取时区
     *
     * @return
     */
    public String getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset is in milliseconds and ignores daylight saving; integer division truncates
        // toward zero, so UTC+8 gives 28800000/1000/3600 = "8", UTC+5:30 gives 19800 s / 3600 =
        // "5", and UTC-3:30 gives "-3".
        return String.valueOf(tz.getRawOffset() / 1000 / 3600);
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取操作系统版本
     *
     * @return
     */
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备像素
     *
     * @return
     */
    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取设备高度
     *
     * @return
     */
    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取设备宽度
     *
     * @return
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取RAM
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public String getRAM() {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns "0" when the activity service is missing or the platform is below API 16, where
        // MemoryInfo.totalMem is unavailable.
        if (activityManager != null) {
            ActivityManager.MemoryInfo outMemInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outMemInfo);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return formatSize(outMemInfo.totalMem);
            }
        }
        return "0";
    }

    /**
     * 获取可用内存大小
     *
     * @return
     */
    public String getAvailableInternalMemorySize() {
        // The long-valued StatFs getters need API 18, so older platforms get the plain string "0"
        // instead of a formatted size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Free bytes are available blocks times block size, e.g. 2,621,440 blocks of 4096
            // bytes = 10,737,418,240 bytes, which formatSize renders as "10.00GB".
            return formatSize(availableBlocks * blockSize);
        } else {
            return "0";
        }
    }

    /**
     * 获取总内存大小
     *
     * @return
     */
    public String getTotalInternalMemorySize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "0";
        }
    }

    /**
     * 获取可用内存大小
     *
     * @return
     */
    public String getAvailableExternalMemorySize() {
        // External figures also require the storage state to be MEDIA_MOUNTED; an unmounted or
        // removed volume yields "0".
        if (isExternalStorageMounted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            return "0";
        }
    }

    /**
     * 获取总内存大小
     *
     * @return
     */
    public String getTotalExternalMemorySize() {
        if (isExternalStorageMounted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "0";
        }
    }

    /**
     * 获取CPU硬件信息
     *
     * @return
     */
    public String getCpuName() {
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String text;

            // The first line containing "Hardware" wins; the value is the segment between the
            // first and second colon, untrimmed, so "Hardware\t: XYZ" returns " XYZ".
            while ((text = br.readLine()) != null) {
                if (text.contains("Hardware")) {
                    return text.split(":")[1];
                }
            }
            br.close();
        } catch (IOException e) {
            LoggerWrapper.e(LOG_TAG, e.getMessage());
        } finally {
            // The finally block closes the reader on every path, including the early return from
            // inside the loop; null comes back when no line matches or reading fails.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    LoggerWrapper.e(LOG_TAG, e.getMessage());
                }
            }
        }

        return null;
    }

    /**
     * 获取当前电量
     *
     * @return
     */
    public String getBatteryPercentage() {
        int level = -1;
        int batScale = -1;
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent,
        // so nothing is left registered that would need unregistering.
        Intent batteryStatus = context.registerReceiver(null, iFilter);

        if (batteryStatus != null) {
            try {
                level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                batScale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            } catch (Exception e) {
                LoggerWrapper.e(LOG_TAG, e.getMessage());
            }
        }

        LoggerWrapper.d(LOG_TAG, "getBatteryPercentage, level: " + level + ", scale: " + batScale);
        if (batScale == 0) {
            return "";
        } else {
            // Float division keeps the fraction, e.g. level 50 and scale 100 give 0.5 * 100 =
            // "50.0"; a zero scale returns "" instead.
            return String.valueOf(level / (float) batScale * 100);
        }
    }

    /**
     * 获取设备信息版本号
     *
     * @return
     */
    public String getDeviceInfoVersion() {
        return deviceInfoVersion;
    }

    /**
     * 设置设备信息版本号
     *
     * @param deviceInfoVersion
     */
    public void setDeviceInfoVersion(String deviceInfoVersion) {
        this.deviceInfoVersion = deviceInfoVersion;
    }

    /**
     * 获取utdid
     *
     * @return
     */
    public String getUtdid() {
        // Any exception from UTDevice is swallowed and reported as an empty string.
        try {
            return UTDevice.getUtdid(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备固定信息字符串的哈希值
     *
     * @return
     */
    public String getDevicePHash() {
        // Builds "<os type>&<release>&<width>&<height>&<density>", lower-cases it, and hashes it,
        // e.g. "Android&9&1080&2340&2.75" becomes "android&9&1080&2340&2.75" before hashing.
        StringBuilder builder = new StringBuilder();
        builder.append(getOSType());
        builder.append(SEPARATOR);
        builder.append(getOSVersion());
        builder.append(SEPARATOR);
        builder.append(getScreenWidth());
        builder.append(SEPARATOR);
        builder.append(getScreenHeight());
        builder.append(SEPARATOR);
        builder.append(getDensity());
        LoggerWrapper.d(LOG_TAG, "device permanent string is " + builder.toString().toLowerCase());
        return SpreadUtil.Sha1Hash(builder.toString().toLowerCase());
    }

    /**
     * 获取设备稳定信息字符串的哈希值
     *
     * @return
     */
    public String getDeviceSHash() {
        // Builds "<language>&<raw offset hours>", e.g. "zh-CN&8", lower-cased to "zh-cn&8" before
        // hashing.
        StringBuilder builder = new StringBuilder();
        builder.append(getLanguage());
        builder.append(SEPARATOR);
        builder.append(getTimeZoneOffset());
        LoggerWrapper.d(LOG_TAG, "device stable string is " + builder.toString().toLowerCase());
        return SpreadUtil.Sha1Hash(builder.toString().toLowerCase());
    }

    /**
     * 格式化文件大小
     *
     * @param size
     * @return
     */
    public String formatSize(double size) {
        String suffix = null;

        // Divides by 1024 at most three times, so GB is the largest unit: 512 gives "512.00" with
        // no suffix, 1536 gives "1.50KB", and 5 TiB gives "5120.00GB".
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        // DecimalFormat built from a pattern uses the default locale's symbols, so the separator
        // can be a comma, e.g. "1,50KB".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        StringBuilder resultBuffer = new StringBuilder(decimalFormat.format(size));

        if (suffix != null) {
            resultBuffer.append(suffix);
        }

        return resultBuffer.toString();
    }

    /**
     * The token is the text before the first "###", e.g. "abc###u1" gives "abc"; text without
     * "###" is returned whole, and an empty clipboard gives "".
     */
    public String getTokenFromClipboard() {
        String[] tokenAndUserId = getClipboardTokens();
        if (null != tokenAndUserId && tokenAndUserId.length > 0) {
            return tokenAndUserId[0];
        } else {
            return "";
        }
    }

    /**
     * The identity is the second "###" segment, "u1" in "abc###u1"; a clip with no second segment,
     * such as "abc###", gives "".
     */
    public String getUserIdentityFromClipboard() {
        String[] tokenAndUserId = getClipboardTokens();
        if (null != tokenAndUserId && tokenAndUserId.length > 1) {
            return tokenAndUserId[1];
        } else {
            return "";
        }
    }

    public void clearClipboard() {
        // Clearing means replacing the primary clip with empty plain text; a missing service is
        // skipped and failures are only logged.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != clipboard) {
            try {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
            } catch (Exception e) {
                LoggerWrapper.e(LOG_TAG, e.getMessage());
            }
        }
    }

    private String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != clipboard && clipboard.hasPrimaryClip()) {
            try {
                // Only item 0 is read; a clip whose item has no text makes getText return null,
                // and the resulting exception is caught so "" is returned.
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                return item.getText().toString();
            } catch (Exception e) {
                LoggerWrapper.e(LOG_TAG, e.getMessage());
            }
        }

        return "";
    }

    private String[] getClipboardTokens() {
        String clipboardText = getClipboardText();
        if (!TextUtils.isEmpty(clipboardText)) {
            // String.split drops trailing empty strings, so "abc###" yields the single element
            // "abc"; null is returned for empty text, which both token getters map to "".
            return clipboardText.split("###");
        } else {
            return null;
        }
    }

    /**
     * 获取操作系统类型
     *
     * @return
     */
    public String getOSType() {
        // Constant first field of the permanent hash string; lower-casing there turns it into
        // "android".
        return "Android";
    }

}
