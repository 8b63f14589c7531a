/*
 * Builds the native map view inside this container and adds it as a child. A per-app config flag
 * picks between a texture-backed view and a plain map view, and the factory found for this view
 * creates it from the options, the XML attributes or the context alone. Before that lookup,
 * mMapSDK is taken from mMapOptions when options are present. If either branch gets no view, it
 * throws NullPointerException instead of leaving the container empty. Only the plain map-view
 * branch also switches the world vector map, from a second config flag.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * TextureMapView
 */
public class RVTextureMapView extends BaseMapView {
    public RVTextureMapView(Context context) {
        super(context);
    }

    public RVTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVTextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RVTextureMapView(Context context, RVAMapOptions options) {
        super(context, options);
    }

    @Override
    protected void onCreateMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads "ta_map_use_map_view" for the top app id and defaults to false, so the
        // texture-backed branch runs unless the config turns the flag on.
        boolean useMapView = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_use_map_view", RVMapUtils.getTopAppId(), false);
        RVLogger.d("RVMap:RVTextureMapView", "useMapView:" + useMapView);
        View mapView = null;
        // mMapSDK is updated from the options before the factory is looked up, so the lookup uses
        // the SDK the options ask for.
        if (mMapOptions != null) {
            mMapSDK = mMapOptions.getMapSDK();
        }

        if (!useMapView) {
            // If no factory is found, mSDKNode is not assigned here, and a null node leads to the
            // NullPointerException below.
            IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(this);
            if (factory != null) {
                // Options take precedence over XML attributes.
                if (mMapOptions != null) {
                    mSDKNode = factory.newTextureMapView(context, (IAMapOptions) mMapOptions.getSDKNode());
                } else if (null != attrs && 0 != defStyleAttr) {
                    mSDKNode = factory.newTextureMapView(context, attrs, defStyleAttr);
                } else if (null != attrs) {
                    mSDKNode = factory.newTextureMapView(context, attrs);
                } else {
                    mSDKNode = factory.newTextureMapView(context);
                }
            }

            if (null != mSDKNode) {
                mapView = mSDKNode.getMapView();
            }

            // Failing to get a view is a hard error, so the caller never receives a map container
            // with no map in it.
            if (null != mapView) {
                addView(mapView);
            } else {
                throw new NullPointerException("map view is null");
            }
            // Ends the texture branch so it does not fall through and build a second, plain map
            // view.
            return;
        }

        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(this);
        if (factory != null) {
            // Uses the same order of choice as the texture branch (options, then attrs with style,
            // then attrs, then context only), but calls the newMapView overloads.
            if (mMapOptions != null) {
                mSDKNode = factory.newMapView(context, (IAMapOptions) mMapOptions.getSDKNode());
            } else if (null != attrs && 0 != defStyleAttr) {
                mSDKNode = factory.newMapView(context, attrs, defStyleAttr);
            } else if (null != attrs) {
                mSDKNode = factory.newMapView(context, attrs);
            } else {
                mSDKNode = factory.newMapView(context);
            }
        }

        if (null != mSDKNode) {
            mapView = mSDKNode.getMapView();
        }

        if (null != mapView) {
            if (null != mSDKNode) {
                // World vector loading is switched on only when "ta_map_native_world_vector" is
                // true for the top app, and off by default; the node is told either way before the
                // view is added.
                boolean isConfigEnable = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_native_world_vector", RVMapUtils.getTopAppId(), false);
                mSDKNode.loadWorldVectorMap(isConfigEnable);

            }

            addView(mapView);
        } else {
            throw new NullPointerException("map view is null");
        }
    }
}
