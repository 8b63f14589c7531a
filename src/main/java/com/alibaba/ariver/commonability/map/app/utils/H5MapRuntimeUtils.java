/*
 * Turns the active map SDK into a short name and checks whether the running SDK version falls
 * within optional minimum and maximum bounds.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.resource.api.RVResourceUtils;

public class H5MapRuntimeUtils {
    public static final String A_MAP = "amap";
    public static final String HUA_WEI = "huawei";
    public static final String GOOGLE = "google";
    public static final String WEB_MAP = "web";
    public static final String MAP = "map";

    /**
     * Both AMap variants share one name, and any other enum value falls through to the generic map
     * name.
     */
    public static String getSdkName(MapSDKContext context) {
        switch (context.getMapSDK()) {
            case AMap2D:
            case AMap3D:
                return A_MAP;
            case HuaWei:
                return HUA_WEI;
            case Google:
                return GOOGLE;
            case WebMap:
                return WEB_MAP;
            default:
                break;
        }
        return MAP;
    }

    /**
     * A missing SDK version always fails and an empty bound is skipped. A bound rejects only on a
     * positive compareVersion result, with min compared against the SDK version and the SDK
     * version against max, so a version comparing as zero with a bound passes.
     */
    public static boolean isSdkCompatible(MapSDKContext mapSDKContext, String mapMinVersion, String mapMaxVersion) {
        String sdkVersion = RVMapsInitializer.getVersion(mapSDKContext);
        if (TextUtils.isEmpty(sdkVersion)) return false;
        if (!TextUtils.isEmpty(mapMinVersion) &&
                RVResourceUtils.compareVersion(mapMinVersion, sdkVersion) > 0) return false;
        if (!TextUtils.isEmpty(mapMaxVersion) &&
                RVResourceUtils.compareVersion(sdkVersion, mapMaxVersion) > 0) return false;
        return true;
    }
}
