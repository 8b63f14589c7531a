/*
 * Sends Wi-Fi telemetry events for the mini-app Wi-Fi APIs through the RVMonitor service. Each
 * operation comes in two forms: the Page form looks up the app id and drops the event when the
 * page or its app is null, and the String form fills a string map and passes it to behavior under
 * a fixed event code. Exceptions thrown while the String forms build or send the map are logged
 * and swallowed. connectWifi also samples the location permission and, from Android Q, the overlay
 * permission at the moment it reports.
 */
package com.alibaba.ariver.commonability.device.jsapi.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashMap;
import java.util.Map;

public class WifiAnalyser {
    private static final String TAG = "WifiAnalyser";
    /**
     * Looks up the monitor on every call; when no RVMonitor is registered the event is dropped
     * without any log. The category and level arguments are the same for every event.
     */
    private static void behavior(String event, Map<String, String> params) {
        RVMonitor monitor = RVProxy.get(RVMonitor.class);
        if (monitor == null) {
            return;
        }
        monitor.event(event, "middle", 2, params);
    }

    public static boolean checkPermission(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context ctx) {
        // Either the coarse or the fine location grant is enough for this to return true.
        return checkPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) || checkPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void getWifiList(Page page, final int error, final String errorMessage) {
        if (page == null || page.getApp() == null) {
            return;
        }
        getWifiList(page.getApp().getAppId(), error, errorMessage);
    }

    public static void getWifiList(String appId, final int error, final String errorMessage) {
        try {

            // HashMap accepts null values, so a null appId or message is stored as a null entry
            // rather than throwing.
            Map<String, String> params = new HashMap();
            params.put("source_appid", appId);
            params.put("error", String.valueOf(error));
            params.put("error_msg", errorMessage);
            behavior("1010188", params);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    /**
     * Uses the same id and error fields as the request event, plus the count argument as text.
     */
    public static void onGetWifiList(String appId, int count, int error, String errorMsg) {
        try {
            Map<String, String> params = new HashMap();
            params.put("source_appid", appId);
            params.put("count", String.valueOf(count));
            params.put("error", String.valueOf(error));
            params.put("error_msg", errorMsg);
            behavior("1010193", params);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    public static void onGetWifiList(Page page, int count, int error, String errorMsg) {
        if (page == null || page.getApp() == null) {
            return;
        }
        onGetWifiList(page.getApp().getAppId(), count, error, errorMsg);
    }

    public static void connectWifi(Page page, String ssid, int inWhitelist,int error, String errorMsg) {
        if (page == null || page.getApp() == null) {
            return;
        }
        connectWifi(page.getApp().getAppId(), ssid, inWhitelist,error, errorMsg);
    }
    public static void connectWifi(String appId, String ssid, int inWhitelist ,int error, String errorMsg) {
        try {

            Map<String, String> params = new HashMap();
            params.put("source_appid", appId);
            params.put("ssid", ssid);
            params.put("in_whitelist", String.valueOf(inWhitelist));
            params.put("error", String.valueOf(error));
            params.put("error_msg", errorMsg);
            // If the environment service is not registered, the call below throws, the catch logs
            // it and no event is sent.
            RVEnvironmentService env = RVProxy.get(RVEnvironmentService.class);
            // The permission key is added only when a location permission is held, so its absence
            // means neither grant was present.
            if (hasLocationPermission(env.getApplicationContext())) {
                params.put("permission", "lbs");
            }
            // Settings.canDrawOverlays is queried only on API 29 and above; on older devices the
            // overlays key is left out entirely, otherwise it holds the text true or false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                params.put("overlays", String.valueOf(Settings.canDrawOverlays(env.getApplicationContext())));
            }
            behavior("1010191", params);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    public static void connectWifiResult(String appId, String ssid, int error, String errorMsg) {
        try {
            Map<String, String> params = new HashMap();
            params.put("source_appid", appId);
            params.put("ssid", ssid);
            params.put("error", String.valueOf(error));
            params.put("error_msg", errorMsg);
            behavior("1010192", params);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }
    public static void connectWifiResult(Page page, String ssid, int error, String errorMsg) {
        if (page == null || page.getApp() == null) {
            return;
        }
        connectWifiResult(page.getApp().getAppId(), ssid, error, errorMsg);
    }

}
