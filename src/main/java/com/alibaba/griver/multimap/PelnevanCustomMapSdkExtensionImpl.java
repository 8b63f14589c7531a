/*
 * Chooses the map SDK: a forced Huawei config wins first, then the presence of the Google Maps
 * class, and HuaWei otherwise.
 */
package com.alibaba.griver.multimap;

import com.alibaba.griver.base.common.utils.ReflectUtils;

public class PelnevanCustomMapSdkExtensionImpl implements PelnevanCustomMapSdkExtension {

    private static final String GOOGLE_MAP = "com.google.android.gms.maps.GoogleMap";

    @Override
    public MapSdk getMapSdk() {
        // check if use huawei map
        boolean preferHuawei = MultiMapConfig.getInstance().isForceHuaweiEnable();
        if (preferHuawei) {
            return MapSdk.HuaWei;
        }

        // The Google Maps class is checked by reflection, so the answer depends on whether that
        // class is on the classpath at runtime, not on any config.
        if (ReflectUtils.classExist(GOOGLE_MAP)) {
            return MapSdk.Google;
        }

        // HuaWei is also the fallback, so it is returned both when forced and when the Google Maps
        // class is absent.
        return MapSdk.HuaWei;
    }

}
