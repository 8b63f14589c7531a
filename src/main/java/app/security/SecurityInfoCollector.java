/*
 * Builds a SHA-1 fingerprint of device, app and caller context for a security SDK. initCache
 * gathers caller parameters, build and system properties, native-supplied values, the first
 * /proc/cpuinfo line and package info into a static map with coded keys. sign fills that map on
 * first use, keeps only the keys listed in signKeys, joins them as sorted key=value pairs
 * separated by &, and hashes the string. Both methods are synchronized on the class, so the map is
 * built once and reused unless initCache runs again.
 */
package app.security;

import android.content.Context;
import android.os.Build;

import com.alipay.alipaysecuritysdk.apdid.bridge.JNIBridge;

import config.SdkConfig;
import identity.DeviceIdProvider;
import umid.UmidProvider;
import system.SystemProps;
import log.SdkLog;
import security.device.EventUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SecurityInfoCollector {

    /**
     * Stays null until the first initCache. After that, sign reuses it, so the params given to
     * later sign calls are ignored.
     */
    public static Map<String, String> cache;

    /**
     * These are the cache keys that enter the signature. Of the caller group only AC4 and AC10 are
     * listed, and of the environment group only AE1 to AE15.
     */
    public static final String[] signKeys = new String[]{
            "AD1", "AD2", "AD3", "AD8", "AD9",
            "AD10", "AD11", "AD12", "AD14", "AD15",
            "AD16", "AD18", "AD20", "AD23", "AD24",
            "AD27", "AD28", "AD29", "AD30", "AD31",
            "AD34",

            "AA1", "AA2", "AA3", "AA4",

            "AC4",
            "AC10",

            "AE1", "AE2", "AE3", "AE4", "AE5",
            "AE6", "AE7", "AE8", "AE9", "AE10",
            "AE11", "AE12", "AE13", "AE14", "AE15"
    };

    public static synchronized String sign(Context context, Map<String, String> params) {
        if (cache == null) {
            initCache(context, params);
        }

        // TreeMap orders keys as strings, so AD10 sorts before AD2 and AC10 before AC4. The later
        // Collections.sort uses the same natural order and changes nothing.
        TreeMap<String, String> signMap = new TreeMap<>();
        for (String signKey : signKeys) {
            // A key absent from the cache is left out entirely, not signed as empty.
            if (cache.containsKey(signKey)) {
                signMap.put(signKey, cache.get(signKey));
            }
        }

        StringBuffer buffer = new StringBuffer();
        List<String> keys = new ArrayList<>(signMap.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = signMap.get(key);
            // A key that is present with a null value is signed as an empty value, giving e.g.
            // AC10=.
            if (value == null) value = "";
            // For cache entries AA1=com.x and AE1=android only, the hashed string is
            // AA1=com.x&AE1=android.
            buffer.append((i == 0 ? "" : "&") + key + "=" + value);
        }
        return EventUtils.sha1OfString(buffer.toString());
    }

    public static synchronized void initCache(Context context, Map<String, String> params) {
        // The field is assigned before it is filled, so if a later step throws it stays non-null
        // and holds only the entries added so far.
        cache = new TreeMap<>();

        // values handed in by the caller
        HashMap<String, String> callerInfo;
        // Each group is filled in a local map while holding the monitor of the named class, then
        // merged into cache after that monitor is released.
        synchronized (CddCheckHelper.class) {
            callerInfo = new HashMap<>(10);
            String tid = EventUtils.getParam(params, "tid");
            String utdid = EventUtils.getParam(params, "utdid");
            String userId = EventUtils.getParam(params, "userId");
            String appName = EventUtils.getParam(params, "appName");
            String appKeyClient = EventUtils.getParam(params, "appKeyClient");
            String tmxSessionId = EventUtils.getParam(params, "tmxSessionId");
            String sessionId = EventUtils.getParam(params, "sessionId");
            String encodeUmid = EventUtils.getParam(params, "encodeUmid");
            String forceReport = EventUtils.getParam(params, "forceReport");
            String umid = UmidProvider.getUmid(context);
            callerInfo.put("AC1", tid);
            callerInfo.put("AC2", utdid);
            // AC3 is always stored as an empty string.
            callerInfo.put("AC3", "");
            callerInfo.put("AC4", umid);
            callerInfo.put("AC5", userId);
            callerInfo.put("AC6", tmxSessionId);
            callerInfo.put("AC7", DeviceIdProvider.getDeviceId(context));
            callerInfo.put("AC8", appName);
            callerInfo.put("AC9", appKeyClient);
            callerInfo.put("AC10", sessionId);
            callerInfo.put("AC13", forceReport);
            callerInfo.put("AC14", encodeUmid);
        }
        // Later putAll calls overwrite equal keys. If collectDeviceInfo returns an AC or AE key,
        // its value replaces the one set here.
        cache.putAll(callerInfo);

        // build and system environment
        HashMap<String, String> environmentInfo;
        synchronized (IdTypePredicate.class) {
            environmentInfo = new HashMap<>(18);
            environmentInfo.put("AE1", "android");
            // Boolean checks are stored as the strings 1 or 0.
            environmentInfo.put("AE2", SystemProps.checkSystem() ? "1" : "0");
            environmentInfo.put("AE3", SystemProps.checkContext(context) ? "1" : "0");
            environmentInfo.put("AE4", Build.BOARD);
            environmentInfo.put("AE5", Build.BRAND);
            environmentInfo.put("AE6", Build.DEVICE);
            environmentInfo.put("AE7", Build.DISPLAY);
            environmentInfo.put("AE8", Build.VERSION.INCREMENTAL);
            environmentInfo.put("AE9", Build.MANUFACTURER);
            environmentInfo.put("AE10", Build.MODEL);
            environmentInfo.put("AE11", Build.PRODUCT);
            environmentInfo.put("AE12", Build.VERSION.RELEASE);
            environmentInfo.put("AE13", Build.VERSION.SDK);
            environmentInfo.put("AE14", Build.TAGS);
            environmentInfo.put("AE15", SystemProps.getProperty("ro.kernel.qemu", "0"));
            environmentInfo.put("AE20", JNIBridge.getNativeProp(context, "AE20", null));
            String cpuInfo = "";
            try {
                // value of the first line of /proc/cpuinfo
                Reader reader = new FileReader("/proc/cpuinfo");
                BufferedReader bufferedReader = new BufferedReader(reader);
                // Splits at the first colon followed by whitespace into at most two parts, so
                // "Processor\t: ARMv7 rev 4" yields "ARMv7 rev 4". With no such separator AE21
                // stays empty. An empty file makes readLine return null, and the resulting
                // exception is caught below.
                String[] parts = bufferedReader.readLine().split(":\\s+", 2);
                if (parts.length > 1) {
                    cpuInfo = parts[1];
                }
                reader.close();
                bufferedReader.close();
            } catch (Throwable t) {
                SdkLog.error("SEC_SDK-tool", t);
            }
            environmentInfo.put("AE21", cpuInfo);
        }
        // AE20 and AE21 are cached but are not in signKeys, so they do not affect the signature.
        cache.putAll(environmentInfo);

        cache.putAll(EventUtils.collectDeviceInfo(context));

        // application package info
        HashMap<String, String> appInfo;
        synchronized (EventUtils.class) {
            String appChannel = EventUtils.getParam(params, "appchannel");
            appInfo = new HashMap<>(5);
            appInfo.put("AA1", context.getPackageName());
            String versionName;
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 16).versionName;
            } catch (Exception e) {
                SdkLog.error("SEC_SDK-tool", e);
                // A failed package lookup falls back to this version instead of aborting cache
                // building.
                versionName = "0.0.0";
            }
            appInfo.put("AA2", versionName);
            appInfo.put("AA3", "APPSecuritySDK-" + SdkConfig.getInstance().locale.getName());
            appInfo.put("AA4", "P5.0.6.20250815");
            appInfo.put("AA6", appChannel);
            appInfo.put("AA13", JNIBridge.getNativeProp(context, "AA13", null));
        }
        // Only AA1 to AA4 of this group are signed. AA6 and AA13 are cached only.
        cache.putAll(appInfo);
    }
}
