/*
 * Supplies map SDK settings to the map container: which SDK to use, the themed map view, route
 * start and end bitmaps, API keys and the location permission check. The SDK choice goes first to
 * a registered PelnevanCustomMapSdkExtension. Without one it falls back to a config flag and a
 * runtime class check. The key and permission methods hand off to MapKeyUtils and LocationUtils.
 */
package com.alibaba.griver.multimap.service.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.api.config.RVMapSdkConfigService;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.base.common.utils.ReflectUtils;
import com.alibaba.griver.base.utils.BitmapUtils;
import com.alibaba.griver.multimap.PelnevanCustomMapSdkExtension;
import com.alibaba.griver.multimap.MultiMapConfig;
import com.alibaba.griver.multimap.R;
import com.alibaba.griver.multimap.embedview.ThemeTextureMapView;
import com.alibaba.griver.multimap.utils.LocationUtils;
import com.alibaba.griver.multimap.utils.MapKeyUtils;

public class PelnevanRVMapSdkConfigServiceImpl implements RVMapSdkConfigService {
    /**
     * Fully qualified class name, checked by reflection to see whether the Google Maps library is
     * on the classpath at runtime.
     */
    private static final String GOOGLE_MAP = "com.google.android.gms.maps.GoogleMap";

    @Override
    public boolean userGoogleMapSdk() {
        // A registered extension decides alone; the force flag and the class check below are then
        // skipped.
        PelnevanCustomMapSdkExtension customMapSdkExtension = RVProxy.get(PelnevanCustomMapSdkExtension.class);
        if (customMapSdkExtension != null) {
            return customMapSdkExtension.getMapSdk() == PelnevanCustomMapSdkExtension.MapSdk.Google;
        }

        // Google is used only when Huawei is not forced and the class exists. For example, if the
        // force flag is true, this returns false even with the Google library present.
        return !MultiMapConfig.getInstance().isForceHuaweiEnable() && ReflectUtils.classExist(GOOGLE_MAP);
    }

    @Override
    public RVTextureMapView requestMapView(Context context, RVAMapOptions options) {
        // Always a ThemeTextureMapView, which is the type applyThemeViewResource below checks for.
        return new ThemeTextureMapView(context, options);
    }

    @Override
    public void applyThemeViewResource(RVTextureMapView mapView) {
        // Any other view type is silently left without theme resources.
        if (mapView instanceof ThemeTextureMapView) {
            ((ThemeTextureMapView)mapView).applyThemeViewResource(mapView.getMap());
        }
    }

    @Override
    public Bitmap getRouteStartBitmap(Context context) {
        return BitmapUtils.getBitmap(context, R.drawable.pelnevan_map_route_start);
    }

    @Override
    public Bitmap getRouteEndBitmap(Context context) {
        return BitmapUtils.getBitmap(context, R.drawable.pelnevan_map_route_end);
    }

    @Override
    public String getAPIKey() {
        return MapKeyUtils.getAPIKey();
    }

    @Override
    public String getMapApiKey(String appId, String key) {
        return MapKeyUtils.getMapApiKey(appId, key);
    }

    @Override
    public void checkPermission(H5MapContainer container, final OnPermissionCheckListener onPermissionCheckListener) {
        // Only onPermissionGranted is overridden, so this adapter only ever reports true to the
        // listener.
        LocationUtils.checkPermission(container, new LocationUtils.OnPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                onPermissionCheckListener.onCheckResult(true);
            }
        });
    }
}
