package com.alibaba.ariver.commonability.map.api.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVMapSdkConfigService extends Proxiable {
    /**
     * Get Map Sdk Api Key.
     * @return Map Sdk Api Key.
     */
    String getAPIKey();

    /**
     * Whether to use Google MapView and corresponding jsapi implement.
     */
    boolean userGoogleMapSdk();

    /**
     * Marker images for the start and end points of a drawn route. Each one is built against the
     * given Context.
     */
    Bitmap getRouteStartBitmap(Context context);

    Bitmap getRouteEndBitmap(Context context);

    /**
     * Custom map theme
     */
    void applyThemeViewResource(RVTextureMapView view);

    /**
     * Check permission before map actually start open.
     * @param container h5 map container.
     * @param listener receives the check result.
     */
    void checkPermission(H5MapContainer container, OnPermissionCheckListener listener);

    /**
     * Receives the result of checkPermission. The meaning of the flag comes from the
     * implementation that calls it.
     */
    interface OnPermissionCheckListener {
        void onCheckResult(boolean removePermsss);
    }

    /**
     * Supplies the texture map view used by the container, built from the given options.
     */
    RVTextureMapView requestMapView(Context context, RVAMapOptions options);

    /**
     * Looks up a map API key for one map service id and domain, in addition to the single
     * getAPIKey value.
     */
    String getMapApiKey(String mapServiceId, String domain);
}
