/*
 * Builds request environment data for network calls: device location, network type and client IP
 * are gathered and either merged into a JSON object's "extendInfo" entry or packed into a
 * MobileEnvInfo. fillExtendInfo and fillExtendInfoToString read extendInfo through optJsonObject,
 * which accepts it as a nested object or as a JSON string, then let putLocationInfo add location
 * and network keys. Location comes from getLastKnownLocation2, which asks the LBS proxy for a
 * cached fix whose allowed age is set by remote config. buildMobileEnvInfo copies fields from the
 * host EnvironmentInfo and falls back to getClientIpAddress for the IP, and buildEnvironmentJson
 * serializes that result.
 */
package app.environment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.lbs.LBSLocation;
import com.alipay.iap.android.lbs.LBSLocationManagerProxy;
import com.alipay.iap.android.lbs.LBSLocationRequest;
import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.util.AndroidUtilsKt;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentInfoHelper {
    /**
     * Mutates and returns the same bizParams, and extendInfo is always rewritten as a nested
     * object, even if it arrived as a JSON string. A null input yields a fresh empty object rather
     * than null.
     */
    public static JSONObject fillExtendInfo(JSONObject bizParams) throws Exception {
        if (bizParams == null) {
            return new JSONObject();
        }
        JSONObject extendInfo = optJsonObject(bizParams, "extendInfo");
        bizParams.put("extendInfo", putLocationInfo(extendInfo));
        return bizParams;
    }

    /**
     * Like fillExtendInfo, but stores extendInfo as a JSON string inside bizParams and returns the
     * whole object serialized; a null input gives an empty string.
     */
    public static String fillExtendInfoToString(JSONObject bizParams) throws Exception {
        if (bizParams == null) {
            return "";
        }
        JSONObject extendInfo = optJsonObject(bizParams, "extendInfo");
        JSONObject locateInfo = putLocationInfo(extendInfo);
        bizParams.put("extendInfo", locateInfo.toString());
        return bizParams.toString();
    }

    /**
     * Adds five string entries to paramInfo in place and returns it. Numbers are stringified with
     * String.valueOf, so a latitude of 3.1 becomes "3.1". An exception from the location lookup
     * propagates before anything is written.
     */
    private static JSONObject putLocationInfo(JSONObject paramInfo) throws Exception {
        Application context = ClientHelper.INSTANCE.getClient().getContext();
        LBSLocation location = getLastKnownLocation2();

        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        String errorCode = String.valueOf(location.getErrorCode());
        String checkInTime = String.valueOf(location.getTime());
        paramInfo.put("Latitude", latitude);
        paramInfo.put("Longitude", longitude);
        // The location's error code is sent under the LBSNullReason key.
        paramInfo.put("LBSNullReason", errorCode);
        paramInfo.put("LBS_CHECK_IN_TIME", checkInTime);

        String mobileNetwork = AndroidUtilsKt.getNetworkType(context);
        paramInfo.put("mobileNetwork", mobileNetwork);
        return paramInfo;
    }

    @NonNull
    public static JSONObject optJsonObject(JSONObject json, String key) {
        Object value;
        JSONObject jsonObject = null;
        try {
            if (json.has(key)) {
                value = json.get(key);
                if (value instanceof String) {
                    jsonObject = parseJsonObject((String) value);
                } else if (value instanceof JSONObject) {
                    jsonObject = (JSONObject) value;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e, true);
        }
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Returns the first non-loopback address across all interfaces in enumeration order. It
     * returns the loopback fallback when the remote contingency flag is on, when no interfaces
     * exist, when none qualify, or when an exception occurs.
     */
    private static String getClientIpAddress() {
        String ipV4Address = "127.0.0.1";
        if (AMCSConfigCenterUtilsKt.getClientIdAddressContingency()) {
            return ipV4Address;
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null)
                return ipV4Address;
            for (NetworkInterface intf : Collections.list(en)) {
                for (InetAddress ipAddress : Collections.list(intf.getInetAddresses())) {
                    if (!ipAddress.isLoopbackAddress()) {
                        String hostAddress = ipAddress.getHostAddress();
                        if (hostAddress == null) {
                            continue;
                        }
                        // A colon marks an IPv6 literal, and IPv4 addresses are returned
                        // unchanged. IPv6 is upper-cased after the cut, so "fe80::1a%wlan0"
                        // becomes "FE80::1A".
                        int indexOfColon = hostAddress.indexOf(':');
                        if (indexOfColon < 0) {
                            return hostAddress;
                        } else {
                            // strip the IPv6 zone suffix
                            int p = hostAddress.indexOf('%');
                            if (p < 0) {
                                return hostAddress.toUpperCase();
                            } else {
                                return hostAddress.substring(0, p).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e, true);
        }
        return ipV4Address;
    }

    /**
     * Round-trips the MobileEnvInfo through JsonUtilsKt.toJson and the JSONObject parser; any
     * failure is logged and an empty object is returned.
     */
    public static JSONObject buildEnvironmentJson() {
        try {
            MobileEnvInfo mobileEnvInfo = buildMobileEnvInfo();
            return new JSONObject(JsonUtilsKt.toJson(mobileEnvInfo));
        } catch (Exception e) {
            LogUtils.e(e, true);
        }
        return new JSONObject();
    }

    /**
     * The flag is stored as the string "true" or "false", not as a JSON boolean.
     */
    public static JSONObject createExchangeRateParams(boolean isUserInAuB) throws JSONException {
        JSONObject exchangeRateInfo = new JSONObject();
        exchangeRateInfo.put("enableExchangeRateDisplay", String.valueOf(isUserInAuB));
        return exchangeRateInfo;
    }

    /**
     * Produces the same five keys and values as putLocationInfo, but returns them in a new HashMap
     * instead of merging them into JSON; lookup failures propagate.
     */
    public static Map<String, String> getLocationParams() throws Exception {
        Application context = ClientHelper.INSTANCE.getClient().getContext();
        LBSLocation location = getLastKnownLocation2();
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        String errorCode = String.valueOf(location.getErrorCode());
        String checkInTime = String.valueOf(location.getTime());
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put("Latitude", latitude);
        extendInfo.put("Longitude", longitude);
        extendInfo.put("LBSNullReason", errorCode);
        extendInfo.put("LBS_CHECK_IN_TIME", checkInTime);
        String mobileNetwork = AndroidUtilsKt.getNetworkType(context);
        extendInfo.put("mobileNetwork", mobileNetwork);
        return extendInfo;
    }

    private static LBSLocation getLastKnownLocation2() throws Exception {
        Application context = ClientHelper.INSTANCE.getClient().getContext();
        LBSLocationRequest request = new LBSLocationRequest();
        // The configured interval is multiplied by 60,000, treating it as minutes and converting
        // it to milliseconds, so a value of 5 becomes 300000.
        Long cacheValidTime = AMCSConfigCenterUtilsKt.getLBSCacheInterval() * 60_000L;
        request.cacheValidTime = cacheValidTime;
        LBSLocation lbsLocation = LBSLocationManagerProxy.getInstance().getLastKnownLocation(context, request);
        return lbsLocation;
    }

    @Deprecated
    public static MobileEnvInfo buildMobileEnvInfo() {
        MobileEnvInfo envInfo = new MobileEnvInfo();
        EnvironmentInfo bakeEnvInfo = EnvironmentInfoHost.getEnvironmentInfo();
        if (bakeEnvInfo != null) {
            envInfo.tokenId = bakeEnvInfo.tokenId;
            // The host's IP is preferred; only a null or empty value triggers the interface scan.
            if (bakeEnvInfo.clientIp != null && !bakeEnvInfo.clientIp.isEmpty()) {
                envInfo.clientIp = bakeEnvInfo.clientIp;
            } else {
                envInfo.clientIp = getClientIpAddress();
            }
            if (envInfo.terminalType == null) {
                envInfo.terminalType = "APP";
            } else {
                envInfo.terminalType = bakeEnvInfo.terminalType;
            }
            envInfo.osType = bakeEnvInfo.osType;
            envInfo.osVersion = bakeEnvInfo.osVersion;
            envInfo.appVersion = bakeEnvInfo.appVersion;
            envInfo.clientKey = bakeEnvInfo.clientKey;
            // Location and IP enrichment runs last, so a failure here is logged at info level and
            // the fields already copied above are still returned.
            try {
                Map<String, String> locationParams = getLocationParams();
                Map<String, String> extendInfo = envInfo.extendInfo;
                if (null == extendInfo) {
                    envInfo.extendInfo = new HashMap<String, String>();
                } else {
                    extendInfo.putAll(locationParams);
                }
                Application context = ClientHelper.INSTANCE.getClient().getContext();
                // The "NOTREACHABLE" result from getIPAddress is sent as an empty string under
                // clientIpv4.
                String ipAddress = AndroidUtilsKt.getIPAddress(context);
                if ("NOTREACHABLE".equals(ipAddress)) {
                    ipAddress = "";
                }
                envInfo.extendInfo.put("clientIpv4", ipAddress);
            } catch (Exception e) {
                LogUtils.i(e.toString());
            }
        }
        return envInfo;
    }

    @NonNull
    public static JSONObject parseJsonObject(String jsonStr) throws Exception {
        return new JSONObject(jsonStr);
    }
}
