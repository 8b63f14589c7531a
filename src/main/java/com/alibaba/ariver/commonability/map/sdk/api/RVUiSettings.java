/*
 * Wraps an IUiSettings node and passes each getter and setter straight through to it. Every method
 * first checks mSDKNode for null, so a wrapper without a node ignores setters and reports false
 * from every getter. Most setters log their arguments at debug level before forwarding;
 * setMyLocationButtonEnabled and setZoomInByScreenCenter forward without logging.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * UiSetting of the map SDK.
 */
public class RVUiSettings extends RVMapSDKNode<IUiSettings> {

    /**
     * A null node is accepted and only logged as a warning, so construction never fails; every
     * call afterwards becomes a no-op or returns false.
     */
    public RVUiSettings(IUiSettings sdkNode) {
        super(sdkNode, sdkNode);
        if (mSDKNode == null) {
            RVLogger.w("RVMap:RVUiSettings", "sdk node is null");
        }
    }

    /**
     * A false result can mean the compass is off or that there is no node, and callers cannot tell
     * the two apart; the other three getters behave the same way.
     */
    public boolean isCompassEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isCompassEnabled();
        }
        return false;
    }

    public boolean isMyLocationButtonEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isMyLocationButtonEnabled();
        }
        return false;
    }

    public boolean isScaleControlsEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isScaleControlsEnabled();
        }
        return false;
    }

    public boolean isZoomControlsEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isZoomControlsEnabled();
        }
        return false;
    }

    /**
     * Forwards the flag unchanged; what it does to the separate rotate, scroll, tilt and zoom
     * gesture flags is decided by the node.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setAllGesturesEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setAllGesturesEnabled(enabled);
        }
    }

    public void setCompassEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setCompassEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setCompassEnabled(enabled);
        }
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setGestureScaleByMapCenter enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setGestureScaleByMapCenter(enabled);
        }
    }

    /**
     * x and y are logged and forwarded as given, with no range check here.
     */
    public void setLogoCenter(int x, int y) {
        RVLogger.d("RVMap:RVUiSettings", "setLogoCenter x:"+x+" y:"+y);
        if (mSDKNode != null) {
            mSDKNode.setLogoCenter(x, y);
        }
    }

    /**
     * The int position code is passed through without validation, so its meaning depends entirely
     * on the node.
     */
    public void setLogoPosition(int logoPosition) {
        RVLogger.d("RVMap:RVUiSettings", "setLogoPosition logoPosition:"+logoPosition);
        if (mSDKNode != null) {
            mSDKNode.setLogoPosition(logoPosition);
        }
    }

    /**
     * Unlike the other setters, this one does not log before forwarding.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setMyLocationButtonEnabled(enabled);
        }
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setRotateGesturesEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setRotateGesturesEnabled(enabled);
        }
    }

    public void setScaleControlsEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setScaleControlsEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setScaleControlsEnabled(enabled);
        }
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setScrollGesturesEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setScrollGesturesEnabled(enabled);
        }
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setTiltGesturesEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setTiltGesturesEnabled(enabled);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setZoomControlsEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setZoomControlsEnabled(enabled);
        }
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        RVLogger.d("RVMap:RVUiSettings", "setZoomGesturesEnabled enabled:" + enabled);
        if (mSDKNode != null) {
            mSDKNode.setZoomGesturesEnabled(enabled);
        }
    }

    /**
     * Also forwards without a debug log, so calls to it do not show up in the "RVMap:RVUiSettings"
     * trace.
     */
    public void setZoomInByScreenCenter(boolean zoomInByCenter) {
        if (mSDKNode != null) {
            mSDKNode.setZoomInByScreenCenter(zoomInByCenter);
        }
    }
}
