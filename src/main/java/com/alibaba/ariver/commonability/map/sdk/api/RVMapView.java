/*
 * Map view that chooses a map SDK, asks that SDK's factory for a concrete map view, and adds that
 * view as its only child. init may fill mMapOptions with web map options before delegating to the
 * base class. onCreateMapView then reads those options to pick the SDK and the factory overload.
 * It also sets world vector loading from per-app config before attaching the child.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMapView extends BaseMapView {

    /**
     * Suffix checked against the view's full resource entry name; for example an id declared as
     * map_200 ends with it and switches the view to the web map.
     */
    public static final String ID_ENABLE_FALLBACK = "_200";
    /**
     * When true, init picks the web map without checking the view id.
     */
    protected boolean mEnableFallback = false;

    public RVMapView(Context context, RVAMapOptions mapOptions) {
        super(context, mapOptions);
    }

    @Override
    protected void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Fallback is considered only when no options were passed in and the web SDK is enabled,
        // so explicit options always win.
        if (mMapOptions == null && RVMapSDKUtils.isWebSdkEnabled()) {
            if (mEnableFallback) {
                mMapOptions = new RVAMapOptions(MapSDKContext.MapSDK.WebMap);
            } else {
                int id = getId();
                if (id != View.NO_ID) {
                    String resourceName = null;
                    // getResourceName throws for an id with no resource entry, such as one
                    // generated in code; the error is logged and no fallback is applied.
                    try {
                        resourceName = context.getResources().getResourceName(id);
                    } catch (Exception exception) {
                        RVLogger.e("RVMapView", exception);
                    }
                    if (resourceName != null && resourceName.endsWith(ID_ENABLE_FALLBACK)) {
                        mMapOptions = new RVAMapOptions(MapSDKContext.MapSDK.WebMap);
                    }
                }
            }
        }
        super.init(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onCreateMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // mMapSDK is updated from the options before the factory is looked up, so the lookup uses
        // the SDK the options ask for.
        if (mMapOptions != null) {
            mMapSDK = mMapOptions.getMapSDK();
        }
        IMapSDKFactory sdkFactory = MapSDKManager.INSTANCE.getFactoryByContext(this);
        if (sdkFactory != null) {
            if (mMapOptions != null) {
                mSDKNode = sdkFactory.newMapView(context, mMapOptions.getSDKNode());
            } else {
                // With no options, the constructor arguments pick the factory overload: attributes
                // plus a nonzero style, attributes only, or neither.
                if (attrs != null && defStyleAttr != 0) {
                    mSDKNode = sdkFactory.newMapView(context, attrs, defStyleAttr);
                } else if (attrs != null) {
                    mSDKNode = sdkFactory.newMapView(context, attrs);
                } else {
                    mSDKNode = sdkFactory.newMapView(context);
                }
            }
        }


        View mapView = null;
        if (mSDKNode != null) {
            mapView = mSDKNode.getMapView();
        }

        // A missing factory, a null SDK node or a null child view all end here, so construction
        // fails rather than leaving an empty container.
        if (mapView == null) {
            throw new NullPointerException("map view is null");
        }

        if (mSDKNode != null) {
            // World vector loading follows a config flag looked up for the top app id, defaulting
            // to false.
            boolean nativeWorldVector = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_native_world_vector",
                RVMapUtils.getTopAppId(), false);
            mSDKNode.loadWorldVectorMap(nativeWorldVector);
        }

        addView(mapView);
    }

    public RVMapView(Context context) {
        super(context);
    }

    public RVMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
