/*
 * Wraps the map-options object of whichever map SDK the context selects, so callers configure
 * camera, compass, logo and gestures without touching SDK types. Each constructor calls its super
 * form, then createSDKNode asks MapSDKManager for that SDK's factory and stores its newAMapOptions
 * result in mSDKNode. Every setter and getter checks mSDKNode first: with no node, setters do
 * nothing but still return this for chaining, and getters return false, 0 or null.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVAMapOptions extends RVMapSDKNode<IAMapOptions> {

    public RVAMapOptions() {
        super();
        createSDKNode();
    }

    public RVAMapOptions(MapSDKContext context) {
        super(context);
        createSDKNode();
    }

    public RVAMapOptions(MapSDKContext.MapSDK mapSDK) {
        super(mapSDK);
        createSDKNode();
    }

    /**
     * Asks the context's factory for its static options; when either the factory or those options
     * is null, the method returns 2.
     */
    public static int LOGO_POSITION_BOTTOM_RIGHT(MapSDKContext context) {
        IMapSDKFactory factoryByContext = MapSDKManager.INSTANCE.getFactoryByContext(context);
        IAMapOptions iAMapOptions = factoryByContext != null ? factoryByContext.staticAMapOptions() : null;
        if (iAMapOptions != null) {
            return iAMapOptions.LOGO_POSITION_BOTTOM_RIGHT();
        }
        return 2;
    }

    /**
     * Reads mMapSDK, so it must stay after the super call in each constructor. A null factory
     * stores null; a Throwable from newAMapOptions is logged and not rethrown, leaving mSDKNode as
     * it was.
     */
    private void createSDKNode() {
        IMapSDKFactory factoryBySDK = MapSDKManager.INSTANCE.getFactoryBySDK(mMapSDK);
        try {
            mSDKNode = factoryBySDK != null ? factoryBySDK.newAMapOptions() : null;
        } catch (Throwable th) {
            RVLogger.e("RVAMapOptions", th);
        }
    }

    /**
     * Unwraps the RVCameraPosition and casts its node to ICameraPosition; a node of another type
     * would throw ClassCastException here, uncaught. A null argument is ignored.
     */
    public RVAMapOptions camera(RVCameraPosition rvCameraPosition) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null && rvCameraPosition != null) {
            aMapOptions.camera((ICameraPosition) rvCameraPosition.getSDKNode());
        }
        return this;
    }

    public RVAMapOptions compassEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.compassEnabled(z);
        }
        return this;
    }

    /**
     * Builds a new RVCameraPosition around the SDK camera on every call, so two calls return two
     * distinct wrappers.
     */
    public RVCameraPosition getCamera() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            ICameraPosition camera = aMapOptions.getCamera();
            if (camera != null) {
                return new RVCameraPosition(camera);
            }
            return null;
        }
        return null;
    }

    public boolean getCompassEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getCompassEnabled();
        }
        return false;
    }

    /**
     * Without a node this returns 0, which differs from the 2 that LOGO_POSITION_BOTTOM_RIGHT
     * falls back to.
     */
    public int getLogoPosition() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getLogoPosition();
        }
        return 0;
    }

    /**
     * Like every boolean getter here, false can mean a disabled gesture or missing options.
     */
    public boolean getRotateGesturesEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getRotateGesturesEnabled();
        }
        return false;
    }

    public boolean getScaleControlsEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getScaleControlsEnabled();
        }
        return false;
    }

    public boolean getScrollGesturesEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getScrollGesturesEnabled();
        }
        return false;
    }

    public boolean getTiltGesturesEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getTiltGesturesEnabled();
        }
        return false;
    }

    public boolean getZoomControlsEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getZoomControlsEnabled();
        }
        return false;
    }

    public boolean getZoomGesturesEnabled() {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            return aMapOptions.getZoomGesturesEnabled();
        }
        return false;
    }

    public RVAMapOptions logoPosition(int i) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.logoPosition(i);
        }
        return this;
    }

    public RVAMapOptions rotateGesturesEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.rotateGesturesEnabled(z);
        }
        return this;
    }

    public RVAMapOptions scaleControlsEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.scaleControlsEnabled(z);
        }
        return this;
    }

    public RVAMapOptions scrollGesturesEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.scrollGesturesEnabled(z);
        }
        return this;
    }

    public RVAMapOptions tiltGesturesEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.tiltGesturesEnabled(z);
        }
        return this;
    }

    public RVAMapOptions zoomControlsEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.zoomControlsEnabled(z);
        }
        return this;
    }

    public RVAMapOptions zoomGesturesEnabled(boolean z) {
        IAMapOptions aMapOptions = mSDKNode;
        if (aMapOptions != null) {
            aMapOptions.zoomGesturesEnabled(z);
        }
        return this;
    }
}
