/*
 * Answers the "getEnvInfo" bridge action with the app's environment info as a JSON object.
 * sendEnvInfo fetches that info from the host. When LocationHelper has a cached last location, it
 * adds five extendInfo entries: latitude, longitude, location error code, location time and a
 * network-type label. The object is then run through fastjson to get the JSONObject sent to the
 * page. getMobileNetworkType turns the active connection into "WIFI", "2G", "3G", "4G", a subtype
 * name, or "".
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.lbs.LBSLocation;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import java.util.HashMap;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.manager.LocationHelper;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSEnvInfoPlugin extends H5SimplePlugin {

    private static final String TAG = "JSEnvInfoPlugin";
    private static final String ENV_INFO_ACTION = "getEnvInfo";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(ENV_INFO_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        if (ENV_INFO_ACTION.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            sendEnvInfo(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void sendEnvInfo(H5Event event, H5BridgeContext h5BridgeContext) {

        // Built from the application context, not from the event; the page's params are never read
        // by this action.
        EnvironmentInfo environmentInfo = EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext());
        // Only the last cached location is used; no new location request starts here, so the
        // values can be stale or absent.
        LBSLocation lbsLocation = LocationHelper.getInstance().getLastLocation();

        // With no cached location, extendInfo is left as the host provided it and no network type
        // is added.
        if (lbsLocation != null) {
            String latitude = String.valueOf(lbsLocation.getLatitude());
            String longitude = String.valueOf(lbsLocation.getLongitude());
            String LBSNullReason = String.valueOf(lbsLocation.getErrorCode());
            String LBSCheckInTime = String.valueOf(lbsLocation.getTime());

            // A new map replaces any extendInfo the host set, so those entries are lost whenever a
            // location exists; the capacity of 5 matches the five keys put below.
            environmentInfo.extendInfo = new HashMap<>(5);
            environmentInfo.extendInfo.put("Latitude", latitude);
            environmentInfo.extendInfo.put("Longitude", longitude);
            environmentInfo.extendInfo.put("LBSNullReason", LBSNullReason);
            environmentInfo.extendInfo.put("LBS_CHECK_IN_TIME", LBSCheckInTime);
            environmentInfo.extendInfo.put("mobileNetwork", getMobileNetworkType());
        }

        // Sent only when getEnvironmentInfo returns null; the page then gets an empty object.
        JSONObject response = new JSONObject();
        // Serialising to a string and parsing back gives a plain JSONObject the bridge can send.
        // DisableCircularReferenceDetect writes repeated objects out in full instead of as
        // fastjson "$ref" markers, which page scripts could not resolve.
        h5BridgeContext.sendBridgeResult(environmentInfo != null ? (JSONObject) JSON
                .parseObject(JSON.toJSONString(environmentInfo, SerializerFeature.DisableCircularReferenceDetect))
                : response);
    }

    /**
     * 获取当前手机的网络类型.
     *
     * @return 当前网络类型：WIFI、2G、3G、4G 或子类型名称，无法识别或未连接时为空串
     */
    private static String getMobileNetworkType() {
        // Every branch below assigns type, so this starting "3G" is never what gets returned.
        String type = "3G";
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null active network and a network that is not connected both end in "".
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Known radio subtypes are grouped by generation; for example, NETWORK_TYPE_HSPAP
                // gives "3G" and NETWORK_TYPE_LTE gives "4G".
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = "4G";
                        break;
                    // Subtypes not listed above fall back to the subtype name; only the three
                    // names checked below map to "3G", and any other non-empty name is returned as
                    // it is.
                    default:
                        String _strSubTypeName = info.getSubtypeName();
                        if (!TextUtils.isEmpty(_strSubTypeName)) {
                            // The match ignores case, so "wcdma" also gives "3G".
                            if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || _strSubTypeName.equalsIgnoreCase("WCDMA")
                                    || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                type = "3G";
                            } else {
                                type = _strSubTypeName;
                            }
                        } else {
                            type = "";
                        }
                        break;
                }
            } else {
                // A connection that is neither Wi-Fi nor mobile, such as Ethernet, reports "".
                type = "";
            }
        } else {
            type = "";
        }
        return type;
    }
}
