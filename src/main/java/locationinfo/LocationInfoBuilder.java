/*
 * Assembles the request header for cashier calls from the current environment info, adding the
 * last known location and network type to its extendInfo map. buildRequestInfo is the entry point:
 * it copies the environment fields, then calls getLocationParams, which reads a cached location
 * through getLastLocation. Any exception from the location step is printed, and the header is
 * returned without location data.
 */
package locationinfo;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.lbs.LBSLocation;
import com.alipay.iap.android.lbs.LBSLocationManagerProxy;
import com.alipay.iap.android.lbs.LBSLocationRequest;
import com.alipay.plus.android.config.sdk.ConfigCenter;

import cashier2.CashierRequestHeader;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.util.AndroidUtilsKt;

public class LocationInfoBuilder {
    private static Map<String, String> getLocationParams() throws Exception {
        LBSLocation location = getLastLocation();
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        // A null location makes these getters throw, and buildRequestInfo catches that exception.
        String reason = String.valueOf(location.getErrorCode());
        String locationTime = String.valueOf(location.getTime());

        Map<String, String> locationParams = new HashMap<>();
        locationParams.put("Latitude", lat);
        locationParams.put("Longitude", lng);
        locationParams.put("LBSNullReason", reason);
        locationParams.put("LBS_CHECK_IN_TIME", locationTime);
        locationParams.put("mobileNetwork", AndroidUtilsKt.getNetworkType(ClientHelper.INSTANCE.getClient().getContext()));

        return locationParams;
    }

    private static LBSLocation getLastLocation() throws Exception {
        LBSLocationRequest locationRequest = new LBSLocationRequest();
        // The config is in minutes with a default of 15, so 15 * 60 * 1000L gives 900000
        // milliseconds as the longest accepted age of a cached fix.
        int cacheValidTime = ConfigCenter.getInstance().getIntConfig("lbs_cache_interval", 15);
        locationRequest.cacheValidTime = cacheValidTime * 60 * 1000L;
        LBSLocation lastLocation = LBSLocationManagerProxy.getInstance().getLastKnownLocation(ClientHelper.INSTANCE.getClient().getContext(), locationRequest);

        return lastLocation;
    }

    public static CashierRequestHeader buildRequestInfo() {
        CashierRequestHeader host = new CashierRequestHeader();
        EnvironmentInfo environmentInfo = EnvironmentInfoHost.getEnvironmentInfo();
        // Without environment info, the header is returned empty and no location is looked up.
        if (environmentInfo != null) {
            host.tokenId = environmentInfo.tokenId;
            host.clientIp = environmentInfo.clientIp;
            host.terminalType = environmentInfo.terminalType;
            host.osType = environmentInfo.osType;
            host.osVersion = environmentInfo.osVersion;
            host.appVersion = environmentInfo.appVersion;
            host.clientKey = environmentInfo.clientKey;

            try {
                Map<String, String> locationParams = LocationInfoBuilder.getLocationParams();
                // When extendInfo already exists, putAll keeps its other entries but overwrites
                // any with the same five keys.
                if (host.extendInfo == null)  {
                    host.extendInfo = new HashMap<>(locationParams);
                } else  {
                    host.extendInfo.putAll(locationParams);
                }
            } catch (Exception e)   {
                e.printStackTrace();
            }
        }

        return host;
    }
}
